// Plain stand-in for Minecraft 1.21.1's Inventory: the selected slot and the off hand, and a count of changes.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	ItemStack selected = ItemStack.EMPTY;
	ItemStack offhand = ItemStack.EMPTY;
	private int timesChanged;

	public ItemStack getSelected() {
		return selected;
	}

	public void setChanged() {
		timesChanged++;
	}

	public int getTimesChanged() {
		return timesChanged;
	}
}
