// Plain stand-in for Minecraft 1.21.1's Level: a map of block states over a flat stone floor (solid below y 64, air above), with build height, border and game time.
package net.minecraft.world.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
	public static final int FLOOR_TOP = 63;
	public final boolean isClientSide;
	private final ResourceKey<Level> dimension;
	private final Map<BlockPos, BlockState> blocks;
	private final WorldBorder worldBorder = new WorldBorder();
	protected long gameTime;

	/**
	 * A client level shares the block map of its server level, which stands for the block updates
	 * the server sends.
	 */
	public Level(ResourceKey<Level> dimension, boolean isClientSide, Map<BlockPos, BlockState> blocks) {
		this.dimension = dimension;
		this.isClientSide = isClientSide;
		this.blocks = blocks;
	}

	public boolean isClientSide() {
		return isClientSide;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public int getMinBuildHeight() {
		return dimension.equals(OVERWORLD) ? -64 : 0;
	}

	public int getMaxBuildHeight() {
		return dimension.equals(OVERWORLD) ? 320 : 256;
	}

	public BlockState getBlockState(BlockPos pos) {
		BlockState state = blocks.get(pos);
		if (state != null)
			return state;
		boolean floor = pos.getY() >= getMinBuildHeight() && pos.getY() <= FLOOR_TOP;
		return (floor ? Blocks.STONE : Blocks.AIR).defaultBlockState();
	}

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight())
			return false;
		blocks.put(pos.immutable(), state);
		return true;
	}

	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	/**
	 * The position above the highest block in the column that has collision or holds a fluid.
	 */
	public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
		for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
			BlockState state = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
			if (state.getBlock().hasCollision() || !state.getFluidState().isEmpty())
				return new BlockPos(pos.getX(), y + 1, pos.getZ());
		}
		return new BlockPos(pos.getX(), getMinBuildHeight(), pos.getZ());
	}

	public WorldBorder getWorldBorder() {
		return worldBorder;
	}

	public long getGameTime() {
		return gameTime;
	}
}
