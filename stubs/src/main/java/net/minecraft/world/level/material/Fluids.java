// Plain stand-in for Minecraft 1.21.1's Fluids: empty, water and lava.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds no flowing water or lava, which Minecraft's Fluids has.
 */
public final class Fluids {
	public static final Fluid EMPTY = register("empty");
	public static final Fluid WATER = register("water");
	public static final Fluid LAVA = register("lava");

	private Fluids() {
	}

	private static Fluid register(String name) {
		return BuiltInRegistries.FLUID.register(ResourceLocation.withDefaultNamespace(name), new Fluid());
	}
}
