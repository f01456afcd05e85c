/*
 * Toy gun with only 5 durability, which as a dropped item survives fire and lava, and has uncommon
 * rarity.
 */
package net.mcreator.eksans_portal_gun.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ToyPortalGunItem extends Item {
	public ToyPortalGunItem() {
		super(new Item.Properties().durability(5).fireResistant().rarity(Rarity.UNCOMMON));
	}
}
