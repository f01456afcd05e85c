/*
 * Holds the mod's deferred block register and its only entry, the portal block built by
 * PortalBlock's constructor. The entry resolves only once this register is attached to the mod
 * event bus.
 */
package net.mcreator.eksans_portal_gun.init;

import net.mcreator.eksans_portal_gun.block.PortalBlock;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EksansPortalGunModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("eksans_portal_gun");
	public static final DeferredBlock<Block> PORTAL = REGISTRY.register("portal", PortalBlock::new);
}
