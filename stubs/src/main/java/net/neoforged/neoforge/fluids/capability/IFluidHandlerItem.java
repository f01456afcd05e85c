// Plain stand-in for NeoForge 21.1's IFluidHandlerItem: a fluid handler whose item may change as it fills.
package net.neoforged.neoforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
	ItemStack getContainer();
}
