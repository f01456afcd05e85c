// Plain stand-in for Minecraft 1.21.1's AbstractWidget: a box on the screen that takes clicks and keys.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public boolean active = true;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final Component message;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public boolean isMouseOver(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (!active || button != 0 || !isMouseOver(mouseX, mouseY))
			return false;
		onClick(mouseX, mouseY);
		return true;
	}

	public void onClick(double mouseX, double mouseY) {
	}

	public boolean charTyped(char character, int modifiers) {
		return false;
	}

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		return false;
	}

	/**
	 * Records one line naming the widget, its box, its label and whether it is inactive, where the
	 * game's widget draws itself.
	 */
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.drawn.add(String.format("%s [%d,%d %dx%d] \"%s\"%s", getClass().getSimpleName(), x, y, width, height, label(), active ? "" : " inactive"));
	}

	protected String label() {
		return message.getString();
	}
}
