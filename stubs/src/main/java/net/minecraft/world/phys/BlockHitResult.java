// Plain stand-in for Minecraft 1.21.1's BlockHitResult: the block a ray hit and the face it entered, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
	private final BlockPos blockPos;
	private final Direction direction;
	private final boolean miss;

	public BlockHitResult(BlockPos blockPos, Direction direction, boolean miss) {
		this.blockPos = blockPos;
		this.direction = direction;
		this.miss = miss;
	}

	public BlockPos getBlockPos() {
		return blockPos;
	}

	public Direction getDirection() {
		return direction;
	}

	@Override
	public Type getType() {
		return miss ? Type.MISS : Type.BLOCK;
	}
}
