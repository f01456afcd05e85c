/*
 * Entry point the loader builds for the eksans_portal_gun mod id. Its constructor hands the block,
 * item and creative-tab deferred registers to the mod event bus, so their entries are registered
 * during loading.
 */
package net.mcreator.eksans_portal_gun;

import net.mcreator.eksans_portal_gun.init.EksansPortalGunModBlocks;
import net.mcreator.eksans_portal_gun.init.EksansPortalGunModItems;
import net.mcreator.eksans_portal_gun.init.EksansPortalGunModTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("eksans_portal_gun")
public class EksansPortalGunMod {
	public EksansPortalGunMod(IEventBus modEventBus) {
		EksansPortalGunModBlocks.REGISTRY.register(modEventBus);
		EksansPortalGunModItems.REGISTRY.register(modEventBus);
		EksansPortalGunModTabs.REGISTRY.register(modEventBus);
	}
}
