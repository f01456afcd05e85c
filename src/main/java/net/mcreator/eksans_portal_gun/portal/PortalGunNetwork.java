/*
 * Registers five client-to-server portal gun requests and handles each one on the server against
 * the item stack in the hand the request names. Save, rename and set-temporary requests validate
 * their input, then always reply with a result payload carrying a success flag and a message.
 * Destination-action and close requests send no reply. Every handler that alters the gun's stack
 * marks the player's inventory as changed afterwards.
 */
package net.mcreator.eksans_portal_gun.portal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Listening on the mod bus, where RegisterPayloadHandlersEvent is posted, lets the static method
 * below run without any manual registration.
 */
@EventBusSubscriber(modid = "eksans_portal_gun", bus = EventBusSubscriber.Bus.MOD)
public final class PortalGunNetwork {
    private PortalGunNetwork() {}

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // All five payloads share the version string "1" that this registrar was created with.
        PayloadRegistrar registrar = event.registrar("1");
        // playToServer accepts these payloads only in the client-to-server direction, pairing each
        // type with its codec and handler.
        registrar.playToServer(PortalGunSaveDestinationPayload.TYPE, PortalGunSaveDestinationPayload.STREAM_CODEC, PortalGunNetwork::handleSave);
        registrar.playToServer(PortalGunRenameDestinationPayload.TYPE, PortalGunRenameDestinationPayload.STREAM_CODEC, PortalGunNetwork::handleRename);
        registrar.playToServer(PortalGunDestinationActionPayload.TYPE, PortalGunDestinationActionPayload.STREAM_CODEC, PortalGunNetwork::handleDestinationAction);
        registrar.playToServer(PortalGunSetTemporaryDestinationPayload.TYPE, PortalGunSetTemporaryDestinationPayload.STREAM_CODEC, PortalGunNetwork::handleSetTemporary);
        registrar.playToServer(PortalGunClosePayload.TYPE, PortalGunClosePayload.STREAM_CODEC, PortalGunNetwork::handleClose);
    }

    private static void handleDestinationAction(PortalGunDestinationActionPayload payload, IPayloadContext context) {
        // The pattern check binds the sender and drops the request when the context player is not
        // a ServerPlayer.
        if (!(context.player() instanceof ServerPlayer player)) return;
        // The client only picks main hand or off hand, so a request can reach nothing but the
        // stack held in that hand.
        InteractionHand hand = payload.offhand() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack gun = player.getItemInHand(hand);
        if (!PortalGunVariant.isLoaded(gun)) return;
        // The delete flag chooses between removing and selecting the indexed entry, and the
        // inventory is marked changed only when that call reports true.
        boolean changed = payload.delete() ? PortalDestinationData.delete(gun, payload.index()) : PortalDestinationData.select(gun, payload.index());
        if (changed) player.getInventory().setChanged();
    }

    private static void handleSave(PortalGunSaveDestinationPayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) return;
        // A null error means the save succeeded, so the reply carries success plus a fixed
        // confirmation text.
        String error = validateAndSave(player, payload);
        PacketDistributor.sendToPlayer(player, new PortalGunSaveResultPayload(error == null, error == null ? "Destination saved" : error));
    }

    private static void handleRename(PortalGunRenameDestinationPayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) return;
        String error = null;
        // A null name is rejected here too, under the same "too long" message, before the stack is
        // looked at.
        if (payload.name() == null || payload.name().length() > PortalDestinationData.MAX_NAME_LENGTH) {
            error = "That name is too long";
        } else {
            InteractionHand hand = payload.offhand() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            ItemStack gun = player.getItemInHand(hand);
            if (!PortalGunVariant.isLoaded(gun)) {
                error = "Hold a loaded Portal Gun while renaming a destination";
            } else if (!PortalDestinationData.rename(gun, payload.index(), payload.name())) {
                error = "That saved destination no longer exists";
            } else {
                player.getInventory().setChanged();
            }
        }
        // The reply goes out on every path past the player check, whether or not the rename
        // succeeded.
        PacketDistributor.sendToPlayer(player, new PortalGunSaveResultPayload(error == null, error == null ? "Destination renamed" : error));
    }

    private static void handleSetTemporary(PortalGunSetTemporaryDestinationPayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) return;
        String error = validateAndSetTemporary(player, payload);
        PacketDistributor.sendToPlayer(player, new PortalGunSaveResultPayload(error == null, error == null ? "Destination ready" : error));
    }

    private static void handleClose(PortalGunClosePayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) return;
        InteractionHand hand = payload.offhand() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack held = player.getItemInHand(hand);
        // Closing needs only some portal gun variant, not a loaded one, and closes the portal pair
        // tied to the player rather than to this stack.
        if (PortalGunVariant.isAny(held)) PortalGunPortalManager.closePair(player);
    }

    private static String validateAndSave(ServerPlayer player, PortalGunSaveDestinationPayload payload) {
        // Capping the length at 256 before parsing bounds the input, and a null or overlong value
        // gets the same message as an unparseable one.
        if (payload.dimension() == null || payload.dimension().length() > 256) return "Invalid dimension ID";
        if (payload.name() == null || payload.name().length() > PortalDestinationData.MAX_NAME_LENGTH) return "That name is too long";
        // tryParse yields null for a malformed id instead of throwing, which the next line turns
        // into an error.
        ResourceLocation dimensionId = ResourceLocation.tryParse(payload.dimension());
        if (dimensionId == null) return "Invalid dimension ID";
        InteractionHand hand = payload.offhand() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack gun = player.getItemInHand(hand);
        if (!PortalGunVariant.isLoaded(gun)) return "Hold the Portal Gun while saving";
        // The capacity check runs before the dimension lookup, and add can still refuse at the end
        // if the gun is full.
        if (PortalDestinationData.readAll(gun).size() >= PortalDestinationData.MAX_DESTINATIONS) {
            return "The Portal Gun already has the maximum of 16 destinations";
        }
        ResourceKey<Level> dimensionKey = ResourceKey.create(Registries.DIMENSION, dimensionId);
        // The server returns null for a dimension key it has no level for, which is caught next.
        ServerLevel targetLevel = player.serverLevel().getServer().getLevel(dimensionKey);
        if (targetLevel == null) return "That dimension is not available on this server";
        // The height range is half-open, so with a minimum of -64 and a maximum of 320, y = -64
        // and y = 319 pass while y = 320 fails.
        if (payload.y() < targetLevel.getMinBuildHeight() || payload.y() >= targetLevel.getMaxBuildHeight()) {
            return "Y coordinate is outside that dimension's build height";
        }
        BlockPos target = new BlockPos(payload.x(), payload.y(), payload.z());
        // The world border check uses the block position built from the raw coordinates.
        if (!targetLevel.getWorldBorder().isWithinBounds(target)) {
            return "Coordinates are outside that dimension's world border";
        }
        if (!PortalDestinationData.add(gun, dimensionId, payload.x(), payload.y(), payload.z(), payload.name())) return "The Portal Gun is full";
        player.getInventory().setChanged();
        return null;
    }

    /**
     * Runs the same dimension, hand, height and border checks as a save, minus the name and
     * capacity checks, and then replaces the gun's single temporary destination instead of
     * appending to the saved list.
     */
    private static String validateAndSetTemporary(ServerPlayer player, PortalGunSetTemporaryDestinationPayload payload) {
        if (payload.dimension() == null || payload.dimension().length() > 256) return "Invalid dimension ID";
        ResourceLocation dimensionId = ResourceLocation.tryParse(payload.dimension());
        if (dimensionId == null) return "Invalid dimension ID";
        InteractionHand hand = payload.offhand() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack gun = player.getItemInHand(hand);
        if (!PortalGunVariant.isLoaded(gun)) return "Hold the Portal Gun to set its current destination";
        ResourceKey<Level> dimensionKey = ResourceKey.create(Registries.DIMENSION, dimensionId);
        ServerLevel targetLevel = player.serverLevel().getServer().getLevel(dimensionKey);
        if (targetLevel == null) return "That dimension is not available on this server";
        if (payload.y() < targetLevel.getMinBuildHeight() || payload.y() >= targetLevel.getMaxBuildHeight()) {
            return "Y coordinate is outside that dimension's build height";
        }
        BlockPos target = new BlockPos(payload.x(), payload.y(), payload.z());
        if (!targetLevel.getWorldBorder().isWithinBounds(target)) {
            return "Coordinates are outside that dimension's world border";
        }
        // The temporary Destination carries no name, only the dimension and coordinates.
        PortalDestinationData.setTemporary(gun, new PortalDestinationData.Destination(dimensionId, payload.x(), payload.y(), payload.z()));
        player.getInventory().setChanged();
        return null;
    }
}
