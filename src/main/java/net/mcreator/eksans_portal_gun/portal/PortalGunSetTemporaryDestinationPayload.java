package net.mcreator.eksans_portal_gun.portal;

/**
 * The offhand flag picks which hand's gun receives the dimension and block position.
 */
public record PortalGunSetTemporaryDestinationPayload(String dimension, int x, int y, int z, boolean offhand) implements net.minecraft.network.protocol.common.custom.CustomPacketPayload {
	public static final net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type<PortalGunSetTemporaryDestinationPayload> TYPE = new net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type<>(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("eksans_portal_gun", "set_temporary_destination"));
	/**
	 * Codec field order is the wire order, and both ends must keep it in step. VAR_INT takes one
	 * byte for 0 to 127 but five bytes for any negative coordinate.
	 */
	public static final net.minecraft.network.codec.StreamCodec<io.netty.buffer.ByteBuf, PortalGunSetTemporaryDestinationPayload> STREAM_CODEC = net.minecraft.network.codec.StreamCodec.composite(
			net.minecraft.network.codec.ByteBufCodecs.STRING_UTF8,
			PortalGunSetTemporaryDestinationPayload::dimension,
			net.minecraft.network.codec.ByteBufCodecs.VAR_INT,
			PortalGunSetTemporaryDestinationPayload::x,
			net.minecraft.network.codec.ByteBufCodecs.VAR_INT,
			PortalGunSetTemporaryDestinationPayload::y,
			net.minecraft.network.codec.ByteBufCodecs.VAR_INT,
			PortalGunSetTemporaryDestinationPayload::z,
			net.minecraft.network.codec.ByteBufCodecs.BOOL,
			PortalGunSetTemporaryDestinationPayload::offhand,
			PortalGunSetTemporaryDestinationPayload::new);

	@Override
	public net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type<? extends net.minecraft.network.protocol.common.custom.CustomPacketPayload> type() {
		return TYPE;
	}
}
