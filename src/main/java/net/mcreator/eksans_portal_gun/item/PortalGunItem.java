/*
 * Portal gun with 20 durability points and rare rarity; having durability also makes it
 * unstackable.
 */
package net.mcreator.eksans_portal_gun.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PortalGunItem extends Item {
	public PortalGunItem() {
		super(new Item.Properties().durability(20).rarity(Rarity.RARE));
	}
}
