// Plain stand-in for Minecraft 1.21.1's Inventory: the selected slot and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	ItemStack selected = ItemStack.EMPTY;
	ItemStack offhand = ItemStack.EMPTY;

	/**
	 * The stand-in keeps no copy to bring up to date.
	 */
	public void setChanged() {
	}
}
