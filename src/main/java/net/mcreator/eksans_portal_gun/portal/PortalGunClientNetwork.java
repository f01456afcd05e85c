/*
 * Registers, for the client side only, the handler for the server-to-client save-result payload.
 * The handler passes the payload's success flag and message on to PortalDestinationScreen.
 */
package net.mcreator.eksans_portal_gun.portal;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@EventBusSubscriber(modid = "eksans_portal_gun", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class PortalGunClientNetwork {
	private PortalGunClientNetwork() {
	}

	@SubscribeEvent
	public static void registerPayloads(RegisterPayloadHandlersEvent event) {
		// The registrar is keyed by version string "1", and playToClient limits this payload to
		// the server-to-client direction.
		event.registrar("1").playToClient(PortalGunSaveResultPayload.TYPE, PortalGunSaveResultPayload.STREAM_CODEC,
				(payload, context) -> PortalDestinationScreen.receiveSaveResult(payload.success(), payload.message()));
	}
}
