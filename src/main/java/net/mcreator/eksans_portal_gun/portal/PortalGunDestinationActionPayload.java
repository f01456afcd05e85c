/*
 * Network payload naming one saved destination by index, plus a delete flag and an offhand flag,
 * registered under the portal_destination_action id.
 */
package net.mcreator.eksans_portal_gun.portal;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PortalGunDestinationActionPayload(int index, boolean delete, boolean offhand) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<PortalGunDestinationActionPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("eksans_portal_gun",
			"portal_destination_action"));
	/**
	 * Field order in the composite sets the wire order: index as a VarInt first, then delete, then
	 * offhand, and sender and receiver must match it. A small index takes one byte (for example,
	 * 5), while a negative index takes five bytes.
	 */
	public static final StreamCodec<ByteBuf, PortalGunDestinationActionPayload> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.VAR_INT, PortalGunDestinationActionPayload::index,
			ByteBufCodecs.BOOL, PortalGunDestinationActionPayload::delete, ByteBufCodecs.BOOL, PortalGunDestinationActionPayload::offhand, PortalGunDestinationActionPayload::new);

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
