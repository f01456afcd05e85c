/*
 * Gives the four portal gun items an item fluid handler with one tank, so the experience fluid
 * registered under create_enchantment_industry can recharge them. The handler reports its tank as
 * empty and refuses every drain. Each accepted fill uses exactly 50 units and restores one use: an
 * empty gun is swapped for its loaded variant, and any other gun has its damage lowered by one.
 * Because a fill can replace the stack, callers must read getContainer afterwards.
 */
package net.mcreator.eksans_portal_gun.portal;

import net.mcreator.eksans_portal_gun.init.EksansPortalGunModItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

@EventBusSubscriber(modid = "eksans_portal_gun", bus = EventBusSubscriber.Bus.MOD)
public final class PortalGunFluidCapabilities {
	/**
	 * The amount taken per fill, also reported as the capacity, so an offer of 120 yields 50.
	 */
	private static final int FLUID_PER_USE = 50;
	private static final ResourceLocation EXPERIENCE_ID = ResourceLocation.fromNamespaceAndPath("create_enchantment_industry", "experience");

	private PortalGunFluidCapabilities() {
	}

	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		event.registerItem(Capabilities.FluidHandler.ITEM, (stack, context) -> new PortalGunFluidHandler(stack), EksansPortalGunModItems.PORTAL_GUN.get(),
				EksansPortalGunModItems.EMPTY_PORTAL_GUN.get(), EksansPortalGunModItems.PRIME_PORTAL_GUN.get(), EksansPortalGunModItems.EMPTY_PRIME_PORTAL_GUN.get());
	}

	private static final class PortalGunFluidHandler implements IFluidHandlerItem {
		/**
		 * This field is not final because restoreOneUse may replace it with a transmuted copy.
		 */
		private ItemStack container;

		private PortalGunFluidHandler(ItemStack container) {
			this.container = container;
		}

		@Override
		public ItemStack getContainer() {
			return container;
		}

		@Override
		public int getTanks() {
			return 1;
		}

		@Override
		public FluidStack getFluidInTank(int tank) {
			return FluidStack.EMPTY;
		}

		@Override
		public int getTankCapacity(int tank) {
			return FLUID_PER_USE;
		}

		@Override
		public boolean isFluidValid(int tank, FluidStack fluid) {
			// Accepts only tank 0, only while the gun can take another use, and only the exact
			// registered experience fluid.
			return tank == 0 && canAcceptUse() && fluid.getFluid() == experienceFluid();
		}

		@Override
		public int fill(FluidStack resource, FluidAction action) {
			if (resource.isEmpty() || resource.getAmount() < FLUID_PER_USE || !isFluidValid(0, resource))
				return 0;
			// A simulated fill still returns 50 but leaves the stack unchanged, so callers can
			// probe before they commit.
			if (action.execute())
				restoreOneUse();
			return FLUID_PER_USE;
		}

		@Override
		public FluidStack drain(FluidStack resource, FluidAction action) {
			return FluidStack.EMPTY;
		}

		@Override
		public FluidStack drain(int maxDrain, FluidAction action) {
			return FluidStack.EMPTY;
		}

		private Fluid experienceFluid() {
			return BuiltInRegistries.FLUID.get(EXPERIENCE_ID);
		}

		private boolean canAcceptUse() {
			if (container.is(EksansPortalGunModItems.EMPTY_PORTAL_GUN.get()) || container.is(EksansPortalGunModItems.EMPTY_PRIME_PORTAL_GUN.get()))
				return true;
			// A non-empty gun accepts fluid only if its variant allows experience and its damage
			// is above 0, since at 0 there is nothing to restore.
			return PortalGunVariant.canUseExperience(container) && container.getDamageValue() > 0;
		}

		private void restoreOneUse() {
			if (PortalGunVariant.isEmpty(container) && PortalGunVariant.canUseExperience(container)) {
				// transmuteCopy turns the empty gun into its loaded variant and carries over the
				// stack's components.
				ItemStack charged = container.transmuteCopy(PortalGunVariant.loadedVariant(container));
				// This sets damage one short of the maximum, so a max of 10 gives damage 9.
				charged.setDamageValue(charged.getMaxDamage() - 1);
				container = charged;
			} else {
				// Clamped at 0 so that a fill never drives damage negative.
				container.setDamageValue(Math.max(0, container.getDamageValue() - 1));
			}
		}
	}
}
