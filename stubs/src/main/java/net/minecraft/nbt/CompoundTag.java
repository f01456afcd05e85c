// Plain stand-in for Minecraft 1.21.1's CompoundTag: named ints, strings, lists and compounds, read with the game's defaults.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	@Override
	public byte getId() {
		return TAG_COMPOUND;
	}

	public boolean contains(String key, int type) {
		Object value = values.get(key);
		if (value == null)
			return false;
		byte id = Tag.idOf(value);
		// Only ints count as numeric, as this stub stores no other numbers; the game's numeric
		// check also accepts bytes, shorts, longs, floats and doubles.
		return id == type || type == TAG_ANY_NUMERIC && id == TAG_INT;
	}

	public int getInt(String key) {
		return contains(key, TAG_ANY_NUMERIC) ? (Integer) values.get(key) : 0;
	}

	public String getString(String key) {
		return contains(key, TAG_STRING) ? (String) values.get(key) : "";
	}

	public CompoundTag getCompound(String key) {
		return contains(key, TAG_COMPOUND) ? (CompoundTag) values.get(key) : new CompoundTag();
	}

	public ListTag getList(String key, int type) {
		if (contains(key, TAG_LIST)) {
			ListTag list = (ListTag) values.get(key);
			if (list.isEmpty() || list.getElementType() == type)
				return list;
		}
		return new ListTag();
	}

	public void put(String key, Tag tag) {
		values.put(key, tag);
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void remove(String key) {
		values.remove(key);
	}

	@Override
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
		return copy;
	}

	@Override
	public String toString() {
		return values.entrySet().stream()
				.map(entry -> entry.getKey() + ":" + (entry.getValue() instanceof String text ? "\"" + text + "\"" : entry.getValue()))
				.collect(Collectors.joining(",", "{", "}"));
	}
}
