// Plain stand-in for Minecraft 1.21.1's BuiltInRegistries: the blocks, items, fluids and creative tabs of the game and its mods.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {
	public static final Registry<Block> BLOCK = new Registry<>(ResourceLocation.withDefaultNamespace("air"));
	public static final Registry<Item> ITEM = new Registry<>(null);
	public static final Registry<Fluid> FLUID = new Registry<>(ResourceLocation.withDefaultNamespace("empty"));
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(null);

	private BuiltInRegistries() {
	}
}
