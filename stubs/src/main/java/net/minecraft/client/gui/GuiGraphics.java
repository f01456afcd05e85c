// Plain stand-in for Minecraft 1.21.1's GuiGraphics: records what is drawn, where and in which colour, one line each; nothing is rendered.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();

	public void fill(int x1, int y1, int x2, int y2, int color) {
		drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
	}

	public void blit(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		drawn.add(String.format("image %s at %d,%d %dx%d", texture, x, y, width, height));
	}

	public int drawString(Font font, String text, int x, int y, int color) {
		drawn.add(String.format("text \"%s\" at %d,%d #%08X", text, x, y, color));
		return x + font.width(text);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawString(font, text.getString(), x - font.width(text.getString()) / 2, y, color);
	}
}
