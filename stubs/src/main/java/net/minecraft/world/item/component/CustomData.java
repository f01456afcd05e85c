// Plain stand-in for Minecraft 1.21.1's CustomData: an unchangeable copy of a compound tag kept on a stack.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public final class CustomData {
	private final CompoundTag tag;

	private CustomData(CompoundTag tag) {
		this.tag = tag;
	}

	public static CustomData of(CompoundTag tag) {
		return new CustomData(tag.copy());
	}

	public CompoundTag copyTag() {
		return tag.copy();
	}

	@Override
	public String toString() {
		return tag.toString();
	}
}
