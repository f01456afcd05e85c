/*
 * Prime gun with 40 durability, double the plain portal gun's 20, and epic rarity.
 */
package net.mcreator.eksans_portal_gun.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PrimePortalGunItem extends Item {
	public PrimePortalGunItem() {
		super(new Item.Properties().durability(40).rarity(Rarity.EPIC));
	}
}
