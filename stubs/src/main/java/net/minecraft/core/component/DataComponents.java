// Plain stand-in for Minecraft 1.21.1's DataComponents: the one component that the mod keeps on its guns.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
	public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("minecraft:custom_data");

	private DataComponents() {
	}
}
