package net.mcreator.eksans_portal_gun.portal;

/**
 * Loaded only on a dedicated server.
 */
@net.neoforged.fml.common.EventBusSubscriber(modid = "eksans_portal_gun", bus = net.neoforged.fml.common.EventBusSubscriber.Bus.MOD, value = net.neoforged.api.distmarker.Dist.DEDICATED_SERVER)
public final class PortalGunServerNetwork {
	private PortalGunServerNetwork() {
	}

	@net.neoforged.bus.api.SubscribeEvent
	public static void registerPayloads(net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent event) {
		// The dedicated server only needs the payload registered; it never handles it
		event.registrar("1").playToClient(PortalGunSaveResultPayload.TYPE, PortalGunSaveResultPayload.STREAM_CODEC, (payload, context) -> {
		});
	}
}
