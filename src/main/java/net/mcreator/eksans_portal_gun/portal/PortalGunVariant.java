/*
 * Sorts portal gun stacks into three families (standard, prime and toy), each with a loaded item
 * and an empty item. It maps a stack to its counterpart in the same family and sets item
 * cooldowns.
 */
package net.mcreator.eksans_portal_gun.portal;

import net.mcreator.eksans_portal_gun.init.EksansPortalGunModItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class PortalGunVariant {
	private PortalGunVariant() {
	}

	public static boolean isLoaded(ItemStack stack) {
		return stack.is(EksansPortalGunModItems.PORTAL_GUN.get())
				|| stack.is(EksansPortalGunModItems.PRIME_PORTAL_GUN.get())
				|| stack.is(EksansPortalGunModItems.TOY_PORTAL_GUN.get());
	}

	public static boolean isEmpty(ItemStack stack) {
		return stack.is(EksansPortalGunModItems.EMPTY_PORTAL_GUN.get())
				|| stack.is(EksansPortalGunModItems.EMPTY_PRIME_PORTAL_GUN.get())
				|| stack.is(EksansPortalGunModItems.EMPTY_TOY_PORTAL_GUN.get());
	}

	public static boolean isAny(ItemStack stack) {
		return isLoaded(stack) || isEmpty(stack);
	}

	public static boolean isToy(ItemStack stack) {
		return stack.is(EksansPortalGunModItems.TOY_PORTAL_GUN.get())
				|| stack.is(EksansPortalGunModItems.EMPTY_TOY_PORTAL_GUN.get());
	}

	/**
	 * Toy guns are excluded, whether loaded or empty.
	 */
	public static boolean canUseExperience(ItemStack stack) {
		return stack.is(EksansPortalGunModItems.PORTAL_GUN.get())
				|| stack.is(EksansPortalGunModItems.EMPTY_PORTAL_GUN.get())
				|| stack.is(EksansPortalGunModItems.PRIME_PORTAL_GUN.get())
				|| stack.is(EksansPortalGunModItems.EMPTY_PRIME_PORTAL_GUN.get());
	}

	/**
	 * Only the loaded prime and toy items are matched, so any other stack, an empty prime gun or a
	 * non-gun included, yields the standard empty gun.
	 */
	public static Item emptyVariant(ItemStack stack) {
		if (stack.is(EksansPortalGunModItems.PRIME_PORTAL_GUN.get()))
			return EksansPortalGunModItems.EMPTY_PRIME_PORTAL_GUN.get();
		if (stack.is(EksansPortalGunModItems.TOY_PORTAL_GUN.get()))
			return EksansPortalGunModItems.EMPTY_TOY_PORTAL_GUN.get();
		return EksansPortalGunModItems.EMPTY_PORTAL_GUN.get();
	}

	/**
	 * Only the empty prime and toy items are matched, so any other stack, including a loaded one,
	 * yields the standard loaded gun.
	 */
	public static Item loadedVariant(ItemStack stack) {
		if (stack.is(EksansPortalGunModItems.EMPTY_PRIME_PORTAL_GUN.get()))
			return EksansPortalGunModItems.PRIME_PORTAL_GUN.get();
		if (stack.is(EksansPortalGunModItems.EMPTY_TOY_PORTAL_GUN.get()))
			return EksansPortalGunModItems.TOY_PORTAL_GUN.get();
		return EksansPortalGunModItems.PORTAL_GUN.get();
	}

	/**
	 * The same cooldown, in ticks, goes on all three loaded items, so firing one loaded gun also
	 * blocks the other two. Empty items get no cooldown.
	 */
	public static void applyCooldowns(ServerPlayer player, int ticks) {
		player.getCooldowns().addCooldown(EksansPortalGunModItems.PORTAL_GUN.get(), ticks);
		player.getCooldowns().addCooldown(EksansPortalGunModItems.PRIME_PORTAL_GUN.get(), ticks);
		player.getCooldowns().addCooldown(EksansPortalGunModItems.TOY_PORTAL_GUN.get(), ticks);
	}
}
