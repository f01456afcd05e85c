/*
 * Pellet item that stacks only to 10 per slot, shown with uncommon rarity.
 */
package net.mcreator.eksans_portal_gun.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PortalPelletItem extends Item {
	public PortalPelletItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.UNCOMMON));
	}
}
