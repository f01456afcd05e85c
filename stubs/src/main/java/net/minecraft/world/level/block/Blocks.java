// Plain stand-in for Minecraft 1.21.1's Blocks: air, the floor, liquids and the blocks that the portal search names.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
	public static final Block AIR = register("air", Block.Properties.of().noCollission().replaceable());
	public static final Block STONE = register("stone", Block.Properties.of());
	public static final Block SHORT_GRASS = register("short_grass", Block.Properties.of().noCollission().replaceable());
	public static final Block WATER = register("water", Block.Properties.of().fluid(Fluids.WATER));
	public static final Block LAVA = register("lava", Block.Properties.of().fluid(Fluids.LAVA));
	public static final Block MAGMA_BLOCK = register("magma_block", Block.Properties.of());
	public static final Block CAMPFIRE = register("campfire", Block.Properties.of().notSturdy());
	public static final Block SOUL_CAMPFIRE = register("soul_campfire", Block.Properties.of().notSturdy());
	public static final Block CACTUS = register("cactus", Block.Properties.of().notSturdy());
	public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", Block.Properties.of().noCollission());
	/**
	 * Full and solid here, while Minecraft's powder snow lets most entities sink in, its collision
	 * depending on the entity.
	 */
	public static final Block POWDER_SNOW = register("powder_snow", Block.Properties.of());
	public static final Block FIRE = register("fire", Block.Properties.of().noCollission().replaceable());
	public static final Block SOUL_FIRE = register("soul_fire", Block.Properties.of().noCollission().replaceable());

	private Blocks() {
	}

	private static Block register(String name, Block.Properties properties) {
		return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), new Block(properties));
	}
}
