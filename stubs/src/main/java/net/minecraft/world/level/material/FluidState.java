// Plain stand-in for Minecraft 1.21.1's FluidState: the fluid in a block, or none.
package net.minecraft.world.level.material;

public record FluidState(Fluid getType) {
	public boolean isEmpty() {
		return getType == Fluids.EMPTY;
	}
}
