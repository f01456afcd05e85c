// Plain stand-in for Minecraft 1.21.1's ServerPlayer: the server's player, with its look ray and teleport.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}

	public MinecraftServer getServer() {
		return serverLevel().getServer();
	}

	/**
	 * Steps the look ray from the eyes, 1.62 above the feet, to the first block that is not air
	 * (fluids only where asked), and gives the face that the ray entered.
	 */
	public HitResult pick(double distance, float partialTick, boolean fluids) {
		double radians = Math.PI / 180.0, horizontal = Math.cos(getXRot() * radians);
		double dx = -Math.sin(getYRot() * radians) * horizontal, dy = -Math.sin(getXRot() * radians), dz = Math.cos(getYRot() * radians) * horizontal;
		BlockPos last = BlockPos.containing(getX(), getY() + 1.62, getZ());
		for (double step = 0.0; step <= distance; step += 0.01) {
			BlockPos pos = BlockPos.containing(getX() + dx * step, getY() + 1.62 + dy * step, getZ() + dz * step);
			if (pos.equals(last))
				continue;
			BlockState state = level().getBlockState(pos);
			if (!state.isAir() && (fluids || state.getFluidState().isEmpty())) {
				Direction face = last.getX() != pos.getX() ? (last.getX() < pos.getX() ? Direction.WEST : Direction.EAST)
						: last.getY() != pos.getY() ? (last.getY() < pos.getY() ? Direction.DOWN : Direction.UP)
						: last.getZ() < pos.getZ() ? Direction.NORTH : Direction.SOUTH;
				return new BlockHitResult(pos, face, false);
			}
			last = pos;
		}
		return new BlockHitResult(last, Direction.UP, true);
	}

	public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<?> relativeMovements, float yRot, float xRot) {
		setLevel(level);
		moveTo(x, y, z, yRot, xRot);
		return true;
	}
}
