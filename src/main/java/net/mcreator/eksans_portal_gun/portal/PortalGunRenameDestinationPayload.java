package net.mcreator.eksans_portal_gun.portal;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Renames the saved destination at `index` on the gun in the chosen hand. The codec fields are
 * written in the order index, name, offhand.
 */
public record PortalGunRenameDestinationPayload(int index, String name, boolean offhand) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<PortalGunRenameDestinationPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("eksans_portal_gun",
			"rename_portal_destination"));
	public static final StreamCodec<ByteBuf, PortalGunRenameDestinationPayload> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.VAR_INT, PortalGunRenameDestinationPayload::index,
			ByteBufCodecs.STRING_UTF8, PortalGunRenameDestinationPayload::name, ByteBufCodecs.BOOL, PortalGunRenameDestinationPayload::offhand, PortalGunRenameDestinationPayload::new);

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
