/*
 * Registers the server-to-client PortalGunSaveResultPayload under protocol version "1", and only
 * on a dedicated server.
 */
package net.mcreator.eksans_portal_gun.portal;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@EventBusSubscriber(modid = "eksans_portal_gun", bus = EventBusSubscriber.Bus.MOD, value = Dist.DEDICATED_SERVER)
public final class PortalGunServerNetwork {
	private PortalGunServerNetwork() {
	}

	/**
	 * Channels are negotiated by version string, so "1" has to match the version the client side
	 * registers.
	 */
	@SubscribeEvent
	public static void registerPayloads(RegisterPayloadHandlersEvent event) {
		// The dedicated server only needs the payload registered; it never handles it
		event.registrar("1").playToClient(PortalGunSaveResultPayload.TYPE, PortalGunSaveResultPayload.STREAM_CODEC, (payload, context) -> {
		});
	}
}
