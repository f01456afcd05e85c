/*
 * Declares every item the mod adds through one deferred item register under the eksans_portal_gun
 * namespace. Each entry pairs a registry name with the constructor of its item class. The fields
 * are holders, not items: calling get() before registration has run fails, so other code such as
 * the creative tab reads them only inside lazily run lambdas.
 */
package net.mcreator.eksans_portal_gun.init;

import net.mcreator.eksans_portal_gun.item.EmptyPortalGunItem;
import net.mcreator.eksans_portal_gun.item.EmptyPrimePortalGunItem;
import net.mcreator.eksans_portal_gun.item.EmptyToyPortalGunItem;
import net.mcreator.eksans_portal_gun.item.PortalFluidCartridgeItem;
import net.mcreator.eksans_portal_gun.item.PortalFluidDispenserPartItem;
import net.mcreator.eksans_portal_gun.item.PortalGunBaseItem;
import net.mcreator.eksans_portal_gun.item.PortalGunFluidDispenserItem;
import net.mcreator.eksans_portal_gun.item.PortalGunItem;
import net.mcreator.eksans_portal_gun.item.PortalPelletItem;
import net.mcreator.eksans_portal_gun.item.PrimePortalGunItem;
import net.mcreator.eksans_portal_gun.item.ToyPortalGunItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EksansPortalGunModItems {
	/**
	 * Every name registered here gets the mod namespace, so portal_gun becomes
	 * eksans_portal_gun:portal_gun.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("eksans_portal_gun");
	/**
	 * Each constructor reference is invoked when registration runs, not when this class loads.
	 */
	public static final DeferredItem<Item> PORTAL_GUN = REGISTRY.register("portal_gun", PortalGunItem::new);
	public static final DeferredItem<Item> EMPTY_PORTAL_GUN = REGISTRY.register("empty_portal_gun", EmptyPortalGunItem::new);
	public static final DeferredItem<Item> PORTAL_GUN_BASE = REGISTRY.register("portal_gun_base", PortalGunBaseItem::new);
	public static final DeferredItem<Item> PORTAL_FLUID_CARTRIDGE = REGISTRY.register("portal_fluid_cartridge", PortalFluidCartridgeItem::new);
	/**
	 * The id portal_fluid_dispenser is backed by PortalGunFluidDispenserItem; changing the class
	 * name does not change the saved id, but changing this string does.
	 */
	public static final DeferredItem<Item> PORTAL_FLUID_DISPENSER = REGISTRY.register("portal_fluid_dispenser", PortalGunFluidDispenserItem::new);
	public static final DeferredItem<Item> PORTAL_FLUID_DISPENSER_PART = REGISTRY.register("portal_fluid_dispenser_part", PortalFluidDispenserPartItem::new);
	public static final DeferredItem<Item> TOY_PORTAL_GUN = REGISTRY.register("toy_portal_gun", ToyPortalGunItem::new);
	public static final DeferredItem<Item> PRIME_PORTAL_GUN = REGISTRY.register("prime_portal_gun", PrimePortalGunItem::new);
	public static final DeferredItem<Item> PORTAL_PELLET = REGISTRY.register("portal_pellet", PortalPelletItem::new);
	public static final DeferredItem<Item> EMPTY_PRIME_PORTAL_GUN = REGISTRY.register("empty_prime_portal_gun", EmptyPrimePortalGunItem::new);
	public static final DeferredItem<Item> EMPTY_TOY_PORTAL_GUN = REGISTRY.register("empty_toy_portal_gun", EmptyToyPortalGunItem::new);
}
