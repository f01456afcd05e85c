package net.mcreator.eksans_portal_gun.portal;

import net.mcreator.eksans_portal_gun.init.EksansPortalGunModItems;

@net.neoforged.fml.common.EventBusSubscriber(modid = "eksans_portal_gun")
public final class PortalGunServerEvents {
	private PortalGunServerEvents() {
	}

	@net.neoforged.bus.api.SubscribeEvent
	public static void onServerStopping(net.neoforged.neoforge.event.server.ServerStoppingEvent event) {
		PortalGunPortalManager.closeAll(event.getServer());
	}

	@net.neoforged.bus.api.SubscribeEvent
	public static void onRightClickBlock(net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock event) {
		// Dyeing runs before the loaded check so empty guns can be recoloured too. Both sides
		// cancel, so the click never reaches the block.
		if (tryDyeGun(event)) {
			event.setCanceled(true);
			event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
			return;
		}
		if (!PortalGunVariant.isLoaded(event.getItemStack()))
			return;
		if (event.getLevel().isClientSide) {
			return;
		}
		// Cancel before the sneak check, so a sneaking click with a loaded gun still uses up the
		// interaction but opens nothing.
		event.setCanceled(true);
		event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
		if (event.getEntity().isShiftKeyDown())
			return;
		if (event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
			// The portal sits in the block next to the clicked face. For example, clicking the top
			// of a block at y=64 gives y=65.
			net.minecraft.core.BlockPos portalBase = event.getPos().relative(event.getFace());
			PortalGunPortalManager.openPair(player, event.getItemStack(), event.getHand(), portalBase, event.getFace());
		}
	}

	@net.neoforged.bus.api.SubscribeEvent
	public static void onRightClickItem(net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickItem event) {
		if (tryDyeGun(event)) {
			event.setCanceled(true);
			event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
			return;
		}
		// Reload runs before the loaded check because it must also accept an empty toy gun, which
		// isLoaded rejects.
		if (tryReloadToyGun(event)) {
			event.setCanceled(true);
			event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
			return;
		}
		if (!PortalGunVariant.isLoaded(event.getItemStack()))
			return;
		if (event.getLevel().isClientSide) {
			return;
		}
		event.setCanceled(true);
		event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
		if (event.getEntity().isShiftKeyDown())
			return;
		if (event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
			// The server casts its own ray up to 6 blocks, ignoring fluids. A miss, or an entity
			// hit, opens nothing.
			net.minecraft.world.phys.HitResult hit = player.pick(6.0D, 1.0F, false);
			if (hit instanceof net.minecraft.world.phys.BlockHitResult blockHit && hit.getType() == net.minecraft.world.phys.HitResult.Type.BLOCK) {
				net.minecraft.core.BlockPos portalBase = blockHit.getBlockPos().relative(blockHit.getDirection());
				PortalGunPortalManager.openPair(player, event.getItemStack(), event.getHand(), portalBase, blockHit.getDirection());
			}
		}
	}

	@net.neoforged.bus.api.SubscribeEvent
	public static void onLeftClickBlock(net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.LeftClickBlock event) {
		// Any gun, loaded or empty, cancels breaking and closes the player's portals.
		if (!PortalGunVariant.isAny(event.getItemStack()))
			return;
		event.setCanceled(true);
		if (!event.getLevel().isClientSide && event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
			PortalGunPortalManager.closePair(player);
		}
	}

	@net.neoforged.bus.api.SubscribeEvent
	public static void onAttackEntity(net.neoforged.neoforge.event.entity.player.AttackEntityEvent event) {
		// Only the main hand counts here, unlike block clicks, which use the event's stack.
		if (!PortalGunVariant.isAny(event.getEntity().getMainHandItem()))
			return;
		event.setCanceled(true);
		if (event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
			PortalGunPortalManager.closePair(player);
		}
	}

	/**
	 * Returns true when a gun is in the used hand and a dye is in the other. The client returns
	 * true without changing anything, so both sides agree on consuming the click.
	 */
	private static boolean tryDyeGun(net.neoforged.neoforge.event.entity.player.PlayerInteractEvent event) {
		net.minecraft.world.item.ItemStack usedStack = event.getItemStack();
		net.minecraft.world.InteractionHand otherHand = event.getHand() == net.minecraft.world.InteractionHand.MAIN_HAND
				? net.minecraft.world.InteractionHand.OFF_HAND
				: net.minecraft.world.InteractionHand.MAIN_HAND;
		net.minecraft.world.item.ItemStack otherHandStack = event.getEntity().getItemInHand(otherHand);
		if (!PortalGunVariant.isAny(usedStack) || !(otherHandStack.getItem() instanceof net.minecraft.world.item.DyeItem dye))
			return false;
		if (event.getLevel().isClientSide)
			return true;
		net.minecraft.world.item.DyeColor color = dye.getDyeColor();
		// Lime clears the stored colour instead of storing lime.
		if (color == net.minecraft.world.item.DyeColor.LIME) {
			PortalDestinationData.resetPortalColor(usedStack);
		} else {
			PortalDestinationData.setPortalColor(usedStack, color);
		}
		if (!event.getEntity().getAbilities().instabuild)
			otherHandStack.shrink(1);
		event.getEntity().getInventory().setChanged();
		String message = color == net.minecraft.world.item.DyeColor.LIME
				? "Portal color reset to default"
				: "Portal color set to " + color.getName().replace('_', ' ');
		event.getEntity().displayClientMessage(net.minecraft.network.chat.Component.literal(message), true);
		return true;
	}

	/**
	 * Needs sneaking, a toy gun in the main hand and a pellet in the offhand. Damage counts spent
	 * uses, so each pellet lowers it by one.
	 */
	private static boolean tryReloadToyGun(net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickItem event) {
		if (event.getHand() != net.minecraft.world.InteractionHand.MAIN_HAND || !event.getEntity().isShiftKeyDown()) {
			return false;
		}
		net.minecraft.world.item.ItemStack toyGun = event.getEntity().getMainHandItem();
		net.minecraft.world.item.ItemStack pellets = event.getEntity().getOffhandItem();
		if (!PortalGunVariant.isToy(toyGun) || !pellets.is(EksansPortalGunModItems.PORTAL_PELLET.get())) {
			return false;
		}
		if (event.getLevel().isClientSide) {
			return true;
		}
		if (toyGun.is(EksansPortalGunModItems.EMPTY_TOY_PORTAL_GUN.get())) {
			// An empty toy gun becomes a loaded one with a single use left
			net.minecraft.world.item.ItemStack reloaded = toyGun.transmuteCopy(EksansPortalGunModItems.TOY_PORTAL_GUN.get());
			// Damage max-1 leaves exactly one use. For example, a max of 8 gives damage 7.
			reloaded.setDamageValue(reloaded.getMaxDamage() - 1);
			event.getEntity().setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, reloaded);
		} else if (toyGun.getDamageValue() <= 0) {
			event.getEntity().displayClientMessage(net.minecraft.network.chat.Component.literal("The Toy Portal Gun is already loaded"), true);
			return true;
		} else {
			toyGun.setDamageValue(toyGun.getDamageValue() - 1);
		}
		// Players with instabuild keep their pellet. The same rule applies to dye.
		if (!event.getEntity().getAbilities().instabuild) {
			pellets.shrink(1);
		}
		event.getEntity().getInventory().setChanged();
		event.getEntity().displayClientMessage(net.minecraft.network.chat.Component.literal("Toy Portal Gun loaded for 1 use"), true);
		return true;
	}
}
