/*
 * Empty portal gun item: one per stack, shown with epic rarity.
 */
package net.mcreator.eksans_portal_gun.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EmptyPortalGunItem extends Item {
	public EmptyPortalGunItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
	}
}
