// Plain stand-in for Minecraft 1.21.1's Tag: the type ids that CompoundTag.contains checks.
package net.minecraft.nbt;

public interface Tag {
	int TAG_INT = 3;
	int TAG_STRING = 8;
	int TAG_LIST = 9;
	int TAG_COMPOUND = 10;
	int TAG_ANY_NUMERIC = 99;

	byte getId();

	Tag copy();

	static byte idOf(Object value) {
		return value instanceof Tag tag ? tag.getId() : (byte) (value instanceof Integer ? TAG_INT : TAG_STRING);
	}
}
