// Plain stand-in for Minecraft 1.21.1's WorldBorder: the default border, 59,999,968 blocks wide around 0, 0.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
	private static final double HALF_SIZE = 29_999_984.0;

	public boolean isWithinBounds(BlockPos pos) {
		return pos.getX() + 1 > -HALF_SIZE && pos.getX() < HALF_SIZE && pos.getZ() + 1 > -HALF_SIZE && pos.getZ() < HALF_SIZE;
	}
}
