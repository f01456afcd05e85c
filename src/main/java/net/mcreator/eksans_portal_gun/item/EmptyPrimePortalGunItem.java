/*
 * Empty prime portal gun, limited to stacks of one and given epic rarity.
 */
package net.mcreator.eksans_portal_gun.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EmptyPrimePortalGunItem extends Item {
	public EmptyPrimePortalGunItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
	}
}
