/*
 * Supplies the client-side tint for the portal block. When the mod event bus fires block color
 * registration on the client, a color function is attached to the portal block that reads the
 * state's PORTAL_TINT property and returns its tint color.
 */
package net.mcreator.eksans_portal_gun.client;

import net.mcreator.eksans_portal_gun.block.PortalBlock;
import net.mcreator.eksans_portal_gun.init.EksansPortalGunModBlocks;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

@EventBusSubscriber(modid = "eksans_portal_gun", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class PortalGunColorHandlers {
	private PortalGunColorHandlers() {
	}

	@SubscribeEvent
	public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
		Block portal = EksansPortalGunModBlocks.PORTAL.get();

		// Level, position and tint index are ignored, so every tinted face of a state gets one
		// color, taken only from that state.
		event.register((state, level, pos, tintIndex) -> state.getValue(PortalBlock.PORTAL_TINT).getTintColor(), portal);
	}
}
