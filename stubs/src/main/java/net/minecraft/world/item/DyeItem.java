// Plain stand-in for Minecraft 1.21.1's DyeItem: the sixteen dyes, registered as minecraft:<colour>_dye.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class DyeItem extends Item {
	private static final Map<DyeColor, DyeItem> ITEM_BY_COLOR = new EnumMap<>(DyeColor.class);
	private final DyeColor dyeColor;

	static {
		// Loading this class registers all sixteen dyes; the real game registers them in Items.
		for (DyeColor color : DyeColor.values())
			BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(color.getName() + "_dye"), new DyeItem(color, new Item.Properties()));
	}

	public DyeItem(DyeColor dyeColor, Item.Properties properties) {
		super(properties);
		this.dyeColor = dyeColor;
		ITEM_BY_COLOR.put(dyeColor, this);
	}

	public DyeColor getDyeColor() {
		return dyeColor;
	}

	public static DyeItem byColor(DyeColor color) {
		return ITEM_BY_COLOR.get(color);
	}
}
