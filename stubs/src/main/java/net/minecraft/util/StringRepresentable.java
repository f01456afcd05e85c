// Plain stand-in for Minecraft 1.21.1's StringRepresentable: the name an enum value has in a block state.
package net.minecraft.util;

public interface StringRepresentable {
	String getSerializedName();
}
