/*
 * Fluid dispenser item with default properties: stacks to 64, no durability.
 */
package net.mcreator.eksans_portal_gun.item;

import net.minecraft.world.item.Item;

public class PortalGunFluidDispenserItem extends Item {
	public PortalGunFluidDispenserItem() {
		super(new Item.Properties());
	}
}
