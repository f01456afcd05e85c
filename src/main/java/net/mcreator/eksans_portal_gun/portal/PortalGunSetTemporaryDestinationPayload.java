/*
 * A network payload that carries a dimension name, a block position and a flag for whether the
 * offhand is meant. It is identified as eksans_portal_gun:set_temporary_destination.
 */
package net.mcreator.eksans_portal_gun.portal;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PortalGunSetTemporaryDestinationPayload(String dimension, int x, int y, int z, boolean offhand) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<PortalGunSetTemporaryDestinationPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("eksans_portal_gun", "set_temporary_destination"));
	/**
	 * Fields are written in this order: dimension as a UTF-8 string, then x, y and z as
	 * variable-length ints, then the offhand flag. They are read back in the same order into the
	 * constructor, so the codec and the record components must stay aligned.
	 */
	public static final StreamCodec<ByteBuf, PortalGunSetTemporaryDestinationPayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.STRING_UTF8,
			PortalGunSetTemporaryDestinationPayload::dimension,
			ByteBufCodecs.VAR_INT,
			PortalGunSetTemporaryDestinationPayload::x,
			ByteBufCodecs.VAR_INT,
			PortalGunSetTemporaryDestinationPayload::y,
			ByteBufCodecs.VAR_INT,
			PortalGunSetTemporaryDestinationPayload::z,
			ByteBufCodecs.BOOL,
			PortalGunSetTemporaryDestinationPayload::offhand,
			PortalGunSetTemporaryDestinationPayload::new);

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
