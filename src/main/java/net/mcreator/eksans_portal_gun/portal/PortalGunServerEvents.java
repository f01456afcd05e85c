/*
 * Routes player clicks with any portal gun item to the server-side portal manager. Right-clicks
 * first try to recolour the gun with a dye held in the other hand. Item clicks then try to reload
 * a toy gun with a pellet. After that, a loaded gun opens a portal pair against the face of the
 * targeted block, and sneaking uses up the click without opening anything. Left-clicking a block
 * or attacking an entity with any gun cancels the vanilla action and closes the player's pair, and
 * server shutdown closes every pair.
 */
package net.mcreator.eksans_portal_gun.portal;

import net.mcreator.eksans_portal_gun.init.EksansPortalGunModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

@EventBusSubscriber(modid = "eksans_portal_gun")
public final class PortalGunServerEvents {
	private PortalGunServerEvents() {
	}

	@SubscribeEvent
	public static void onServerStopping(ServerStoppingEvent event) {
		PortalGunPortalManager.closeAll(event.getServer());
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// Dyeing comes before firing, so a gun held with a dye in the other hand is recoloured
		// instead of fired. On the client tryDyeGun returns true without changing anything, so
		// both sides cancel the click in the same way.
		if (tryDyeGun(event)) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			return;
		}
		if (!PortalGunVariant.isLoaded(event.getItemStack()))
			return;
		// The client returns before cancelling; only the server cancels the click and acts on it.
		if (event.getLevel().isClientSide) {
			return;
		}
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
		// The click is already cancelled above, so a sneaking player with a loaded gun spends the
		// click but opens nothing.
		if (event.getEntity().isShiftKeyDown())
			return;
		if (event.getEntity() instanceof ServerPlayer player) {
			// The base is the block next to the clicked face; for example, clicking the top of a
			// block at y=64 gives a base at y=65.
			BlockPos portalBase = event.getPos().relative(event.getFace());
			PortalGunPortalManager.openPair(player, event.getItemStack(), event.getHand(), portalBase, event.getFace());
		}
	}

	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (tryDyeGun(event)) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			return;
		}
		// Reloading runs after dyeing, so a dye in the offhand takes precedence. The reload also
		// requires sneaking, which is why the sneak check further down cannot block it.
		if (tryReloadToyGun(event)) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			return;
		}
		if (!PortalGunVariant.isLoaded(event.getItemStack()))
			return;
		if (event.getLevel().isClientSide) {
			return;
		}
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
		if (event.getEntity().isShiftKeyDown())
			return;
		if (event.getEntity() instanceof ServerPlayer player) {
			// With no block clicked, the server ray-traces 6 blocks from the player's eye and
			// ignores fluids. A miss or an entity hit opens nothing, but the click stays
			// cancelled.
			HitResult hit = player.pick(6.0D, 1.0F, false);
			if (hit instanceof BlockHitResult blockHit && hit.getType() == HitResult.Type.BLOCK) {
				BlockPos portalBase = blockHit.getBlockPos().relative(blockHit.getDirection());
				PortalGunPortalManager.openPair(player, event.getItemStack(), event.getHand(), portalBase, blockHit.getDirection());
			}
		}
	}

	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		if (!PortalGunVariant.isAny(event.getItemStack()))
			return;
		// The cancel happens on both sides and for empty guns too, so a gun never starts breaking
		// a block.
		event.setCanceled(true);
		if (!event.getLevel().isClientSide && event.getEntity() instanceof ServerPlayer player) {
			PortalGunPortalManager.closePair(player);
		}
	}

	@SubscribeEvent
	public static void onAttackEntity(AttackEntityEvent event) {
		// Only the main hand is checked, since that is the hand an attack uses.
		if (!PortalGunVariant.isAny(event.getEntity().getMainHandItem()))
			return;
		event.setCanceled(true);
		if (event.getEntity() instanceof ServerPlayer player) {
			PortalGunPortalManager.closePair(player);
		}
	}

	/**
	 * Returns true when the click was used as a dye action, which needs any gun in the used hand
	 * and a dye in the other hand. Lime restores the default colour instead of storing one. The
	 * dye is spent unless the player has instant-build, and the action bar reports the result.
	 */
	private static boolean tryDyeGun(PlayerInteractEvent event) {
		ItemStack usedStack = event.getItemStack();
		InteractionHand otherHand = event.getHand() == InteractionHand.MAIN_HAND
				? InteractionHand.OFF_HAND
				: InteractionHand.MAIN_HAND;
		ItemStack otherHandStack = event.getEntity().getItemInHand(otherHand);
		if (!PortalGunVariant.isAny(usedStack) || !(otherHandStack.getItem() instanceof DyeItem dye))
			return false;
		if (event.getLevel().isClientSide)
			return true;
		DyeColor color = dye.getDyeColor();
		if (color == DyeColor.LIME) {
			PortalDestinationData.resetPortalColor(usedStack);
		} else {
			PortalDestinationData.setPortalColor(usedStack, color);
		}
		if (!event.getEntity().getAbilities().instabuild)
			otherHandStack.shrink(1);
		event.getEntity().getInventory().setChanged();
		String message = color == DyeColor.LIME
				? "Portal color reset to default"
				: "Portal color set to " + color.getName().replace('_', ' ');
		event.getEntity().displayClientMessage(Component.literal(message), true);
		return true;
	}

	/**
	 * Applies only to a sneaking main-hand use with a toy gun in the main hand and a portal pellet
	 * in the offhand. A damage value of 0 means fully loaded, and each pellet lowers damage by
	 * one, restoring one use.
	 */
	private static boolean tryReloadToyGun(PlayerInteractEvent.RightClickItem event) {
		if (event.getHand() != InteractionHand.MAIN_HAND || !event.getEntity().isShiftKeyDown()) {
			return false;
		}
		ItemStack toyGun = event.getEntity().getMainHandItem();
		ItemStack pellets = event.getEntity().getOffhandItem();
		if (!PortalGunVariant.isToy(toyGun) || !pellets.is(EksansPortalGunModItems.PORTAL_PELLET.get())) {
			return false;
		}
		if (event.getLevel().isClientSide) {
			return true;
		}
		if (toyGun.is(EksansPortalGunModItems.EMPTY_TOY_PORTAL_GUN.get())) {
			// An empty toy gun becomes a loaded one with a single use left
			ItemStack reloaded = toyGun.transmuteCopy(EksansPortalGunModItems.TOY_PORTAL_GUN.get());
			// Max damage minus one leaves one point of durability, which is the single use.
			reloaded.setDamageValue(reloaded.getMaxDamage() - 1);
			event.getEntity().setItemInHand(InteractionHand.MAIN_HAND, reloaded);
		} else if (toyGun.getDamageValue() <= 0) {
			event.getEntity().displayClientMessage(Component.literal("The Toy Portal Gun is already loaded"), true);
			// Returns true so the click is still cancelled, but no pellet is spent.
			return true;
		} else {
			toyGun.setDamageValue(toyGun.getDamageValue() - 1);
		}
		if (!event.getEntity().getAbilities().instabuild) {
			pellets.shrink(1);
		}
		event.getEntity().getInventory().setChanged();
		event.getEntity().displayClientMessage(Component.literal("Toy Portal Gun loaded for 1 use"), true);
		return true;
	}
}
