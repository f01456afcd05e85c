// Plain stand-in for Minecraft 1.21.1's EnumProperty: a property over the values of an enum, named by their serialized names.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
	protected EnumProperty(String name, Class<T> valueClass, List<T> values) {
		super(name, valueClass, values);
	}

	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> valueClass) {
		return new EnumProperty<>(name, valueClass, List.of(valueClass.getEnumConstants()));
	}

	@SafeVarargs
	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> valueClass, T... values) {
		return new EnumProperty<>(name, valueClass, List.of(values));
	}

	@Override
	public String getName(T value) {
		return value.getSerializedName();
	}
}
