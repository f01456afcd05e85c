// Plain stand-in for Minecraft 1.21.1's ItemStack: an item with a count, damage and data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private int damage;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? null : item;
	}

	public boolean is(Item item) {
		return !isEmpty() && this.item == item;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public int getMaxDamage() {
		return isEmpty() ? 0 : item.getMaxDamage();
	}

	public boolean isDamageableItem() {
		return getMaxDamage() > 0;
	}

	public int getDamageValue() {
		return damage;
	}

	/**
	 * Kept between 0 and the maximum damage.
	 */
	public void setDamageValue(int damage) {
		this.damage = Math.max(0, Math.min(damage, getMaxDamage()));
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<T> type, T value) {
		return (T) components.put(type, value);
	}

	public ItemStack copy() {
		return isEmpty() ? EMPTY : transmuteCopy(item, count);
	}

	public ItemStack transmuteCopy(Item item) {
		return transmuteCopy(item, count);
	}

	/**
	 * A stack of another item that keeps this stack's damage and data components.
	 */
	public ItemStack transmuteCopy(Item item, int count) {
		ItemStack copy = new ItemStack(item, count);
		copy.damage = damage;
		copy.components.putAll(components);
		return copy;
	}

	/**
	 * Adds the damage; where that reaches the maximum, the stack breaks and a stack of the given
	 * item with the same components, and no damage, is returned instead.
	 */
	public ItemStack hurtAndConvertOnBreak(int amount, Item item, Entity entity, EquipmentSlot slot) {
		if (!isDamageableItem())
			return this;
		if (damage + amount < getMaxDamage()) {
			damage += amount;
			return this;
		}
		ItemStack converted = transmuteCopy(item, 1);
		converted.damage = 0;
		shrink(1);
		return converted;
	}

	public <T> T getCapability(ItemCapability<T, Void> capability) {
		return capability.getCapability(this, null);
	}

	@Override
	public String toString() {
		if (isEmpty())
			return "empty";
		String text = item + " x" + count;
		if (isDamageableItem())
			text += " damage " + damage + "/" + getMaxDamage();
		return components.isEmpty() ? text : text + " " + components.values();
	}
}
