/*
 * Carries the outcome of a destination save, a success flag and a message text, as a custom
 * payload with its own TYPE id.
 */
package net.mcreator.eksans_portal_gun.portal;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PortalGunSaveResultPayload(boolean success, String message) implements CustomPacketPayload {

	public static final Type<PortalGunSaveResultPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("eksans_portal_gun", "save_portal_destination_result"));

	/**
	 * Writes the flag and then the UTF-8 text, and decoding reads them back in the same order into
	 * the constructor.
	 */
	public static final StreamCodec<ByteBuf, PortalGunSaveResultPayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.BOOL, PortalGunSaveResultPayload::success,
			ByteBufCodecs.STRING_UTF8, PortalGunSaveResultPayload::message,
			PortalGunSaveResultPayload::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
