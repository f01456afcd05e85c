/*
 * Opens, tracks and closes one linked pair of two-block portals per player, and moves players who
 * walk into either end to a standing spot beside the other end. openPair checks the gun and its
 * saved destination, searches for a valid base at both ends with canPlacePortalAt, places both
 * endpoints and stores the pair in ACTIVE_PAIRS under the owner's UUID. The server-tick handler
 * closes pairs that have expired or lost a block. The entity-tick handler teleports players and
 * records the tick in LAST_TRAVEL_TICK. Both maps are static and shared by every level, and all
 * times come from the overworld's game time, so endpoints in different dimensions use one clock.
 */
package net.mcreator.eksans_portal_gun.portal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.eksans_portal_gun.block.PortalBlock;
import net.mcreator.eksans_portal_gun.init.EksansPortalGunModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "eksans_portal_gun", bus = EventBusSubscriber.Bus.GAME)
public final class PortalGunPortalManager {
	/**
	 * 6000 ticks at 20 ticks per second is 300 seconds, the five minutes named in the message sent
	 * when a pair opens.
	 */
	private static final long PORTAL_LIFETIME_TICKS = 6_000L;
	private static final int PORTAL_GUN_COOLDOWN_TICKS = 20;
	/**
	 * A player who travelled at tick 100 is skipped by onEntityTick until tick 120.
	 */
	private static final long TRAVEL_COOLDOWN_TICKS = 20L;
	/**
	 * Half-width of the cube searched around the saved destination, so up to 17 × 17 × 17 = 4913
	 * bases are tested.
	 */
	private static final int DESTINATION_SEARCH_RADIUS = 8;

	/**
	 * Holds one pair per owner; put replaces the entry, so openPair closes the old pair first to
	 * take its blocks down.
	 */
	private static final Map<UUID, PortalPair> ACTIVE_PAIRS = new HashMap<>();
	/**
	 * Last tick at which each player was teleported; onServerTick prunes entries once the cooldown
	 * has passed.
	 */
	private static final Map<UUID, Long> LAST_TRAVEL_TICK = new HashMap<>();

	private PortalGunPortalManager() {
	}

	/**
	 * Returns true only when both portals stand and the pair is stored; every false return after
	 * the first two checks first shows the player an action-bar reason.
	 */
	public static boolean openPair(ServerPlayer player, ItemStack gun, InteractionHand hand, BlockPos aimedBase, Direction facing) {
		if (!PortalGunVariant.isLoaded(gun)) {
			return false;
		}
		// Refuses silently while the gun item is on cooldown, so repeated clicks in the second
		// after an open do nothing.
		if (player.getCooldowns().isOnCooldown(gun.getItem())) {
			return false;
		}
		PortalDestinationData.Destination destination = PortalDestinationData.read(gun);
		if (destination == null) {
			message(player, "No destination selected (Shift + right-click to choose one)");
			return false;
		}

		ResourceKey<Level> dimensionKey = ResourceKey.create(Registries.DIMENSION, destination.dimension());
		ServerLevel destinationLevel = player.getServer().getLevel(dimensionKey);
		if (destinationLevel == null) {
			message(player, "That destination dimension is not available");
			return false;
		}
		// Valid Y runs from the min build height inclusive to the max exclusive; canPlacePortalAt
		// later also needs room for a floor below and a top half above.
		if (destination.y() < destinationLevel.getMinBuildHeight() || destination.y() >= destinationLevel.getMaxBuildHeight()) {
			message(player, "Destination Y is outside that dimension's build height");
			return false;
		}
		BlockPos requestedDestination = new BlockPos(destination.x(), destination.y(), destination.z());
		if (!destinationLevel.getWorldBorder().isWithinBounds(requestedDestination)) {
			message(player, "Destination is outside that dimension's world border");
			return false;
		}

		// Aiming at a floor or ceiling gives a vertical face, so the player's own horizontal
		// direction is used; both ends share this facing.
		Direction horizontalFacing = facing.getAxis().isVertical() ? player.getDirection() : facing;
		// The old pair is removed before the search, so its blocks don't push the new pair off the
		// same spots; if the new pair then fails, the player is left with no pair at all.
		closePair(player.getUUID());
		BlockPos sourceBase = findPortalBase(player.serverLevel(), aimedBase, horizontalFacing, 2);
		BlockPos targetBase = findDestinationPortalBase(destinationLevel, requestedDestination, horizontalFacing, DESTINATION_SEARCH_RADIUS);

		if (sourceBase == null) {
			message(player, "No safe space for a portal where you're aiming");
			return false;
		}
		if (targetBase == null) {
			message(player, "Couldn't find a safe portal spot near the saved destination");
			return false;
		}
		// Bases (0,64,0) and (2,64,0) in one level are 2 blocks apart and rejected, while (3,64,0)
		// is exactly 3 and allowed.
		if (player.serverLevel() == destinationLevel && sourceBase.closerThan(targetBase, 3.0)) {
			message(player, "The destination is too close to the portal you're opening");
			return false;
		}

		PortalBlock.PortalTint portalTint = PortalDestinationData.readPortalTint(gun);
		Endpoint source = new Endpoint(player.serverLevel(), sourceBase.immutable(), horizontalFacing, portalTint);
		Endpoint target = new Endpoint(destinationLevel, targetBase.immutable(), horizontalFacing, portalTint);
		// placePortal re-runs canPlacePortalAt, so when both ends share a level the target check
		// already sees the source blocks.
		if (!placePortal(source)) {
			message(player, "Couldn't place the portal where you're aiming");
			return false;
		}
		// Taking the placed source down keeps a failed open from leaving a lone portal.
		if (!placePortal(target)) {
			removePortal(source);
			message(player, "Couldn't place the destination portal safely");
			return false;
		}

		// Expiry is counted on the overworld clock that onServerTick also reads, so a pair expires
		// on time in any dimension.
		long expiresAt = player.getServer().overworld().getGameTime() + PORTAL_LIFETIME_TICKS;
		ACTIVE_PAIRS.put(player.getUUID(), new PortalPair(player.getUUID(), source, target, expiresAt));
		// Creative players use no charge; others lose one durability point, and if that breaks the
		// stack the empty variant returned in its place goes back into the same hand.
		if (!player.getAbilities().instabuild) {
			EquipmentSlot slot = hand == InteractionHand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
			ItemStack chargedStack = gun.hurtAndConvertOnBreak(1, PortalGunVariant.emptyVariant(gun), player, slot);
			player.setItemInHand(hand, chargedStack);
		}
		PortalGunVariant.applyCooldowns(player, PORTAL_GUN_COOLDOWN_TICKS);
		message(player, "Portal opened — it closes after 5 minutes");
		return true;
	}

	/**
	 * Public close that reports "Portal closed" only when the player actually had a pair.
	 */
	public static boolean closePair(ServerPlayer player) {
		boolean closed = closePair(player.getUUID());
		if (closed) {
			message(player, "Portal closed");
		}
		return closed;
	}

	/**
	 * Takes down the blocks of every pair, then empties both maps, so travel cooldowns reset as
	 * well.
	 */
	public static void closeAll(MinecraftServer server) {
		for (PortalPair pair : new ArrayList<>(ACTIVE_PAIRS.values())) {
			removePair(pair);
		}
		ACTIVE_PAIRS.clear();
		LAST_TRAVEL_TICK.clear();
	}

	/**
	 * Returns false when the owner has no pair; otherwise the entry is dropped and both endpoints'
	 * blocks are removed.
	 */
	private static boolean closePair(UUID owner) {
		PortalPair pair = ACTIVE_PAIRS.remove(owner);
		if (pair == null) {
			return false;
		}
		removePair(pair);
		return true;
	}

	private static void removePair(PortalPair pair) {
		removePortal(pair.first());
		removePortal(pair.second());
	}

	private static void removePortal(Endpoint endpoint) {
		removePortalBlock(endpoint.level(), endpoint.lower());
		removePortalBlock(endpoint.level(), endpoint.lower().above());
	}

	/**
	 * Only portal blocks are cleared, so anything that replaced a half stays; UPDATE_ALL notifies
	 * neighbours and clients.
	 */
	private static void removePortalBlock(ServerLevel level, BlockPos pos) {
		if (level.getBlockState(pos).is(EksansPortalGunModBlocks.PORTAL.get())) {
			level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		}
	}

	// Searches outward ring by ring, trying vertical offsets and then the surface height in each column
	private static BlockPos findPortalBase(ServerLevel level, BlockPos preferred, Direction facing, int radius) {
		// A position is never tested twice, which matters most for the surface position, since it
		// can equal one of the offsets already tried.
		Set<BlockPos> checked = new HashSet<>();
		for (int horizontalRadius = 0; horizontalRadius <= radius; horizontalRadius++) {
			for (int dx = -horizontalRadius; dx <= horizontalRadius; dx++) {
				for (int dz = -horizontalRadius; dz <= horizontalRadius; dz++) {
					// Only the outer edge of each square is visited: ring 0 is the aimed column,
					// ring 1 its 8 neighbours and ring 2 the next 16, so radius 2 covers 25
					// columns.
					if (Math.max(Math.abs(dx), Math.abs(dz)) != horizontalRadius) {
						continue;
					}

					for (int verticalRadius = 0; verticalRadius <= 8; verticalRadius++) {
						// Offsets run 0, +1, −1, +2, −2 up to ±8, so nearer heights win, and above
						// beats below at equal distance.
						for (int sign : verticalRadius == 0 ? new int[] { 1 } : new int[] { 1, -1 }) {
							BlockPos candidate = preferred.offset(dx, verticalRadius * sign, dz);
							if (checked.add(candidate) && canPlacePortalAt(level, candidate, facing)) {
								return candidate;
							}
						}
					}

					// The heightmap position sits just above the top motion-blocking non-leaf
					// block of the column, and it is tried only after every offset up to 8 failed
					// there.
					BlockPos surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, preferred.offset(dx, 0, dz));
					if (checked.add(surface) && canPlacePortalAt(level, surface, facing)) {
						return surface;
					}
				}
			}
		}
		return null;
	}

	private static BlockPos findDestinationPortalBase(ServerLevel level, BlockPos preferred, Direction facing, int radius) {
		for (int distance = 0; distance <= radius; distance++) {
			for (int dx = -distance; dx <= distance; dx++) {
				for (int dy = -distance; dy <= distance; dy++) {
					for (int dz = -distance; dz <= distance; dz++) {
						// Only the surface of each cube shell is tested, so a base at Chebyshev
						// distance 2 is never chosen over one at distance 1.
						if (Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) != distance) {
							continue;
						}
						BlockPos candidate = preferred.offset(dx, dy, dz);
						if (canPlacePortalAt(level, candidate, facing)) {
							return candidate;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * A base needs both halves inside the build height and world border and both clear, a sturdy
	 * non-hazardous floor, and a safe standing spot one block along facing.
	 */
	private static boolean canPlacePortalAt(ServerLevel level, BlockPos lower, Direction facing) {
		// The bounds are strict: lower Y must be above the min height so a floor can exist, and
		// lower Y + 1 must be below the max so the top half fits.
		if (lower.getY() <= level.getMinBuildHeight() || lower.getY() + 1 >= level.getMaxBuildHeight()) {
			return false;
		}
		if (!level.getWorldBorder().isWithinBounds(lower) || !level.getWorldBorder().isWithinBounds(lower.above())) {
			return false;
		}
		if (!isClear(level, lower) || !isClear(level, lower.above())) {
			return false;
		}

		BlockPos floorPos = lower.below();
		BlockState floor = level.getBlockState(floorPos);
		if (!floor.isFaceSturdy(level, floorPos, Direction.UP) || isHazardous(floor)) {
			return false;
		}
		// This is the first spot findArrival tries, so every portal has a landing spot at the
		// moment it is placed.
		return safeLandingPosition(level, lower.relative(facing));
	}

	private static boolean safeLandingPosition(ServerLevel level, BlockPos feet) {
		if (feet.getY() <= level.getMinBuildHeight() || feet.getY() + 1 >= level.getMaxBuildHeight()) {
			return false;
		}
		if (!level.getWorldBorder().isWithinBounds(feet) || !level.getWorldBorder().isWithinBounds(feet.above())) {
			return false;
		}

		BlockPos floorPos = feet.below();
		BlockState floor = level.getBlockState(floorPos);
		return floor.isFaceSturdy(level, floorPos, Direction.UP)
				&& !isHazardous(floor)
				&& isClear(level, feet)
				&& isClear(level, feet.above());
	}

	/**
	 * Clear means no fluid, which excludes waterlogged blocks too, and either air or a replaceable
	 * block.
	 */
	private static boolean isClear(ServerLevel level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		return state.getFluidState().isEmpty() && (state.isAir() || state.canBeReplaced());
	}

	/**
	 * Any fluid counts as a hazard, so a waterlogged floor is rejected as well.
	 */
	private static boolean isHazardous(BlockState state) {
		Block block = state.getBlock();
		return !state.getFluidState().isEmpty()
				|| block == Blocks.MAGMA_BLOCK
				|| block == Blocks.CAMPFIRE
				|| block == Blocks.SOUL_CAMPFIRE
				|| block == Blocks.CACTUS
				|| block == Blocks.SWEET_BERRY_BUSH
				|| block == Blocks.POWDER_SNOW
				|| block == Blocks.FIRE
				|| block == Blocks.SOUL_FIRE;
	}

	private static boolean placePortal(Endpoint endpoint) {
		ServerLevel level = endpoint.level();
		BlockPos lower = endpoint.lower();
		if (!canPlacePortalAt(level, lower, endpoint.facing())) {
			return false;
		}

		// Builds a door-shaped state; each property set here must exist on the portal block, since
		// setValue throws for an unknown property.
		BlockState base = EksansPortalGunModBlocks.PORTAL.get().defaultBlockState()
				.setValue(PortalBlock.PORTAL_TINT, endpoint.tint())
				.setValue(BlockStateProperties.HORIZONTAL_FACING, endpoint.facing())
				.setValue(BlockStateProperties.DOOR_HINGE, DoorHingeSide.LEFT)
				.setValue(BlockStateProperties.OPEN, true)
				.setValue(BlockStateProperties.POWERED, false);
		BlockState lowerState = base.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER);
		BlockState upperState = base.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER);

		// Both halves are set without neighbour updates, so no neighbour reacts while only one
		// half exists; the two sendBlockUpdated calls below then send both halves to clients.
		if (!level.setBlock(lower, lowerState, Block.UPDATE_CLIENTS)) {
			return false;
		}
		// If the top half fails, the lower half is removed, and removePortal touches only portal
		// blocks.
		if (!level.setBlock(lower.above(), upperState, Block.UPDATE_CLIENTS)) {
			removePortal(endpoint);
			return false;
		}
		level.sendBlockUpdated(lower, lowerState, lowerState, Block.UPDATE_ALL);
		level.sendBlockUpdated(lower.above(), upperState, upperState, Block.UPDATE_ALL);
		return true;
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		long now = event.getServer().overworld().getGameTime();
		// Iterates over a copy because closePair removes entries from ACTIVE_PAIRS.
		for (PortalPair pair : new ArrayList<>(ACTIVE_PAIRS.values())) {
			// A pair also closes when either end's block was broken or replaced, which takes the
			// other end down with it.
			if (now >= pair.expiresAt() || !isPortalPresent(pair.first()) || !isPortalPresent(pair.second())) {
				closePair(pair.owner());
			}
		}
		// An entry stored at tick 100 is removed at tick 121, one tick after onEntityTick stops
		// blocking travel at 120.
		LAST_TRAVEL_TICK.entrySet().removeIf(entry -> entry.getValue() + TRAVEL_COOLDOWN_TICKS < now);
	}

	private static boolean isPortalPresent(Endpoint endpoint) {
		return endpoint.level().getBlockState(endpoint.lower()).is(EksansPortalGunModBlocks.PORTAL.get())
				&& endpoint.level().getBlockState(endpoint.lower().above()).is(EksansPortalGunModBlocks.PORTAL.get());
	}

	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		long now = player.getServer().overworld().getGameTime();
		// The default Long.MIN_VALUE plus 20 does not overflow and stays far below any game time,
		// so a player with no entry passes.
		if (LAST_TRAVEL_TICK.getOrDefault(player.getUUID(), Long.MIN_VALUE) + TRAVEL_COOLDOWN_TICKS > now) {
			return;
		}
		AABB bounds = player.getBoundingBox();
		// Only the first pair the player touches is used, because every branch that finds a source
		// returns.
		for (PortalPair pair : ACTIVE_PAIRS.values()) {
			Endpoint source = null;
			if (pair.first().level() == player.serverLevel() && intersectsPortalPlane(bounds, pair.first())) {
				source = pair.first();
			}
			// When the box touches both ends, the end whose point half a block in and one block up
			// from its base is nearer wins.
			if (pair.second().level() == player.serverLevel() && intersectsPortalPlane(bounds, pair.second())
					&& (source == null || player.distanceToSqr(pair.second().lower().getX() + 0.5, pair.second().lower().getY() + 1.0, pair.second().lower().getZ() + 0.5)
					< player.distanceToSqr(source.lower().getX() + 0.5, source.lower().getY() + 1.0, source.lower().getZ() + 0.5))) {
				source = pair.second();
			}
			if (source == null) {
				continue;
			}

			// other compares by reference, which works because source is one of this pair's own
			// endpoint records.
			Endpoint target = pair.other(source);
			BlockPos arrival = findArrival(target);
			if (arrival == null) {
				// With no safe spot beside the target the player is not moved and no cooldown is
				// recorded, so the next tick tries again.
				return;
			}
			// Centres the player on the arrival block, sets yaw from the opposite of the target's
			// facing and keeps pitch; the empty flag set makes every coordinate absolute.
			boolean moved = player.teleportTo(target.level(), arrival.getX() + 0.5, arrival.getY(), arrival.getZ() + 0.5,
					Set.of(), target.facing().getOpposite().toYRot(), player.getXRot());
			if (moved) {
				LAST_TRAVEL_TICK.put(player.getUUID(), now);
			}
			return;
		}
	}

	/**
	 * The box must overlap the two-block height, cross the plane through the block's middle on the
	 * facing axis, and overlap the block along the other horizontal axis.
	 */
	private static boolean intersectsPortalPlane(AABB bounds, Endpoint endpoint) {
		BlockPos lower = endpoint.lower();
		if (bounds.maxY <= lower.getY() || bounds.minY >= lower.getY() + 2.0) {
			return false;
		}
		if (endpoint.facing().getAxis() == Direction.Axis.X) {
			// Example: a base at (10,64,5) facing east gives the plane x = 10.5, and a box from x
			// 10.2 to 10.8 and z 5.2 to 5.8 intersects it.
			double planeX = lower.getX() + 0.5;
			return bounds.minX <= planeX && bounds.maxX >= planeX
					&& bounds.maxZ > lower.getZ() && bounds.minZ < lower.getZ() + 1.0;
		}
		double planeZ = lower.getZ() + 0.5;
		return bounds.minZ <= planeZ && bounds.maxZ >= planeZ
				&& bounds.maxX > lower.getX() && bounds.minX < lower.getX() + 1.0;
	}

	/**
	 * Tries in front, behind, clockwise and counter-clockwise in that order, returning the first
	 * spot safeLandingPosition accepts, or null.
	 */
	private static BlockPos findArrival(Endpoint target) {
		List<BlockPos> candidates = new ArrayList<>();
		candidates.add(target.lower().relative(target.facing()));
		candidates.add(target.lower().relative(target.facing().getOpposite()));
		candidates.add(target.lower().relative(target.facing().getClockWise()));
		candidates.add(target.lower().relative(target.facing().getCounterClockWise()));
		for (BlockPos candidate : candidates) {
			if (safeLandingPosition(target.level(), candidate)) {
				return candidate;
			}
		}
		return null;
	}

	private static void message(ServerPlayer player, String text) {
		// The true flag shows the text on the action bar rather than in chat.
		player.displayClientMessage(Component.literal(text), true);
	}

	/**
	 * lower is the bottom half of the two-block portal; facing sets both the block orientation and
	 * the side a player lands on.
	 */
	private record Endpoint(ServerLevel level, BlockPos lower, Direction facing, PortalBlock.PortalTint tint) {
	}

	/**
	 * first is the end opened where the owner aimed and second the destination end; expiresAt is
	 * an overworld game tick.
	 */
	private record PortalPair(UUID owner, Endpoint first, Endpoint second, long expiresAt) {
		private Endpoint other(Endpoint endpoint) {
			return endpoint == first ? second : first;
		}
	}
}
