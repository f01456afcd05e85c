/*
 * Network payload holding a single offhand boolean, registered under the close_portal id, so the
 * receiver knows which hand's portal gun the request refers to.
 */
package net.mcreator.eksans_portal_gun.portal;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PortalGunClosePayload(boolean offhand) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<PortalGunClosePayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("eksans_portal_gun", "close_portal"));
	/**
	 * The record is encoded as one BOOL, and decoding calls the canonical constructor, so any
	 * field added to the record must be added to this codec too.
	 */
	public static final StreamCodec<ByteBuf, PortalGunClosePayload> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.BOOL, PortalGunClosePayload::offhand, PortalGunClosePayload::new);

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
