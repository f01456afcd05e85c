// Plain stand-in for Minecraft 1.21.1's EditBox: a text box whose typing and backspace keep to its maximum length and filter.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	public static final int KEY_BACKSPACE = 259;
	private String value = "";
	private int maxLength = 32;
	private Predicate<String> filter = text -> true;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		if (value.length() > maxLength)
			value = value.substring(0, maxLength);
	}

	public void setFilter(Predicate<String> filter) {
		this.filter = filter;
	}

	public void setValue(String text) {
		if (filter.test(text))
			value = text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean charTyped(char character, int modifiers) {
		if (Character.isISOControl(character) || character == 0x00A7)
			return false;
		// Typing always appends and backspace drops the last character, where the game's box edits
		// at its cursor and takes typing only when focused.
		String typed = value + character;
		if (typed.length() <= maxLength && filter.test(typed))
			value = typed;
		return true;
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode != KEY_BACKSPACE || value.isEmpty())
			return false;
		String shortened = value.substring(0, value.length() - 1);
		if (filter.test(shortened))
			value = shortened;
		return true;
	}

	@Override
	protected String label() {
		return value;
	}
}
