/*
 * Handles a player's clicks on the client while they hold a portal gun. Sneaking and using a
 * loaded gun on air, a block or an entity cancels the normal interaction and opens the destination
 * screen. Left clicks with a gun send a close request to the server, with a flag for whether the
 * off hand was used. A toy gun in the main hand with a pellet in the off hand is left to normal
 * item use.
 */
package net.mcreator.eksans_portal_gun.portal;

import net.mcreator.eksans_portal_gun.init.EksansPortalGunModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "eksans_portal_gun", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class PortalGunInteractionEvents {
	private PortalGunInteractionEvents() {
	}

	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (openScreen(event)) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
		}
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (openScreen(event)) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
		}
	}

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		if (openScreen(event)) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
		}
	}

	@SubscribeEvent
	public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
		if (openScreen(event)) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
		}
	}

	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		// Only runs on a client-side level and for any gun variant. Cancelling stops the normal
		// left-click handling of the block.
		if (!event.getLevel().isClientSide() || !PortalGunVariant.isAny(event.getItemStack()))
			return;
		event.setCanceled(true);
		PacketDistributor.sendToServer(new PortalGunClosePayload(event.getHand() == InteractionHand.OFF_HAND));
	}

	@SubscribeEvent
	public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
		// Only the main hand is checked here, so the off-hand flag is always false.
		if (PortalGunVariant.isAny(event.getEntity().getMainHandItem()))
			PacketDistributor.sendToServer(new PortalGunClosePayload(false));
	}

	private static boolean openScreen(PlayerInteractEvent event) {
		if (!event.getEntity().isShiftKeyDown() || !PortalGunVariant.isLoaded(event.getItemStack()))
			return false;
		if (isToyReloadAttempt(event))
			return false;
		if (event.getLevel().isClientSide()) {
			// The stack, position and dimension are captured now, so the screen gets their values
			// from the moment of the click even though it opens later.
			ItemStack stackSnapshot = event.getItemStack().copy();
			BlockPos openingPosition = event.getEntity().blockPosition();
			ResourceLocation openingDimension = event.getEntity().level().dimension().location();
			InteractionHand hand = event.getHand();
			// Defers opening the screen to the client's main thread.
			Minecraft.getInstance().execute(() -> PortalDestinationScreen.open(hand, stackSnapshot, openingPosition, openingDimension));
		}
		// Also returns true for server-side levels, so the interaction is cancelled there as well
		// while only the client opens the screen.
		return true;
	}

	private static boolean isToyReloadAttempt(PlayerInteractEvent event) {
		// Applies only to an item right-click with the main hand.
		return event instanceof PlayerInteractEvent.RightClickItem && event.getHand() == InteractionHand.MAIN_HAND
				&& PortalGunVariant.isToy(event.getEntity().getMainHandItem())
				&& event.getEntity().getOffhandItem().is(EksansPortalGunModItems.PORTAL_PELLET.get());
	}
}
