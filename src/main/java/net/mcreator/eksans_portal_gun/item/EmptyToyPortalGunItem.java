/*
 * Empty toy portal gun, limited to stacks of one, with uncommon rarity.
 */
package net.mcreator.eksans_portal_gun.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EmptyToyPortalGunItem extends Item {
	public EmptyToyPortalGunItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
	}
}
