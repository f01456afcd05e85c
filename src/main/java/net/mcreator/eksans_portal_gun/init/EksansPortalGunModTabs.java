/*
 * Registers one creative-mode tab for the mod, titled through a translation key, with the portal
 * gun as its icon and all eleven registered items listed in it.
 */
package net.mcreator.eksans_portal_gun.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EksansPortalGunModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "eksans_portal_gun");
	/**
	 * The builder supplier, icon supplier and display lambda run only after items are registered,
	 * so calling get() on the item holders inside them is valid, while doing so in a static
	 * initializer would not be.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EKSANS_PORTAL_GUN_TAB = REGISTRY.register("eksans_portal_gun_tab",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.eksans_portal_gun.eksans_portal_gun_tab")).icon(() -> new ItemStack(EksansPortalGunModItems.PORTAL_GUN.get())).displayItems((parameters, tabData) -> {
				// Items appear in the tab in the order accepted here; an item added to the item
				// register shows up in the tab only if it is also accepted here.
				tabData.accept(EksansPortalGunModItems.PORTAL_GUN.get());
				tabData.accept(EksansPortalGunModItems.EMPTY_PORTAL_GUN.get());
				tabData.accept(EksansPortalGunModItems.PORTAL_GUN_BASE.get());
				tabData.accept(EksansPortalGunModItems.PORTAL_FLUID_CARTRIDGE.get());
				tabData.accept(EksansPortalGunModItems.PORTAL_FLUID_DISPENSER.get());
				tabData.accept(EksansPortalGunModItems.PORTAL_FLUID_DISPENSER_PART.get());
				tabData.accept(EksansPortalGunModItems.TOY_PORTAL_GUN.get());
				tabData.accept(EksansPortalGunModItems.PRIME_PORTAL_GUN.get());
				tabData.accept(EksansPortalGunModItems.PORTAL_PELLET.get());
				tabData.accept(EksansPortalGunModItems.EMPTY_PRIME_PORTAL_GUN.get());
				tabData.accept(EksansPortalGunModItems.EMPTY_TOY_PORTAL_GUN.get());
			}).build());
}
