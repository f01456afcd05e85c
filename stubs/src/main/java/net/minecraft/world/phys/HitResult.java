// Plain stand-in for Minecraft 1.21.1's HitResult: what a look ray found.
package net.minecraft.world.phys;

public abstract class HitResult {
	public abstract Type getType();

	public enum Type {
		MISS, BLOCK, ENTITY
	}
}
