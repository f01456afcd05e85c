/*
 * Carries one request to save a portal destination as a custom network payload, encoded and
 * decoded by STREAM_CODEC and identified by TYPE.
 */
package net.mcreator.eksans_portal_gun.portal;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * The dimension is sent as a resource location string, and `name` is the display name to save;
 * `offhand` picks which hand holds the gun.
 */
public record PortalGunSaveDestinationPayload(String dimension, int x, int y, int z, String name, boolean offhand) implements CustomPacketPayload {

	/**
	 * Both sides must register this same id for the payload to be recognised.
	 */
	public static final Type<PortalGunSaveDestinationPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("eksans_portal_gun", "save_portal_destination"));

	/**
	 * Fields are written and read in exactly this order; VAR_INT keeps small coordinates short,
	 * and negative values still round-trip at five bytes each.
	 */
	public static final StreamCodec<ByteBuf, PortalGunSaveDestinationPayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.STRING_UTF8, PortalGunSaveDestinationPayload::dimension,
			ByteBufCodecs.VAR_INT, PortalGunSaveDestinationPayload::x,
			ByteBufCodecs.VAR_INT, PortalGunSaveDestinationPayload::y,
			ByteBufCodecs.VAR_INT, PortalGunSaveDestinationPayload::z,
			ByteBufCodecs.STRING_UTF8, PortalGunSaveDestinationPayload::name,
			ByteBufCodecs.BOOL, PortalGunSaveDestinationPayload::offhand,
			PortalGunSaveDestinationPayload::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
