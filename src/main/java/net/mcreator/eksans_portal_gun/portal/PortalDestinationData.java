/*
 * Keeps portal-gun state in an item stack's custom data component, under one namespaced compound:
 * up to 16 saved destinations, the selected index, an optional temporary destination and a dye
 * color id. Reads take a copy of the component's tag and parse it. Writes change a copy of the
 * root and then set a new CustomData on the stack. The mutators add, select, rename and delete all
 * read the full list through readAll, change it and rewrite it through writeAll. Names are cleaned
 * by sanitizeName both when a Destination is built and when it is written.
 */
package net.mcreator.eksans_portal_gun.portal;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.eksans_portal_gun.block.PortalBlock;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class PortalDestinationData {

	private static final String ROOT_KEY = "eksans_portal_gun";
	private static final String DESTINATION_KEY = "destination";
	private static final String DESTINATIONS_KEY = "destinations";
	private static final String SELECTED_INDEX_KEY = "selected_destination";
	private static final String TEMPORARY_DESTINATION_KEY = "temporary_destination";
	private static final String PORTAL_COLOR_KEY = "portal_color";
	public static final String DEFAULT_NAME = "unnamed";
	public static final int MAX_NAME_LENGTH = 32;
	public static final int MAX_DESTINATIONS = 16;

	private PortalDestinationData() {
	}

	/**
	 * A saved portal target: dimension, block position and a sanitized display name.
	 */
	public record Destination(ResourceLocation dimension, int x, int y, int z, String name) {
		/**
		 * The compact constructor runs for both constructors, so every Destination holds a name of
		 * at most 32 characters that is never null or blank.
		 */
		public Destination {
			name = sanitizeName(name);
		}

		public Destination(ResourceLocation dimension, int x, int y, int z) {
			this(dimension, x, y, z, DEFAULT_NAME);
		}
	}

	public static String sanitizeName(String value) {
		if (value == null) {
			return DEFAULT_NAME;
		}

		StringBuilder builder = new StringBuilder();
		// The loop stops once 32 characters are kept, and trimming happens afterwards, so a kept
		// prefix like "  Base" ends up as "Base".
		for (int i = 0; i < value.length() && builder.length() < MAX_NAME_LENGTH; i++) {
			char character = value.charAt(i);
			// Drop control characters and the Minecraft formatting code marker.
			if (!Character.isISOControl(character) && character != 0x00A7) {
				builder.append(character);
			}
		}
		String name = builder.toString().trim();

		// A name made only of spaces or removed characters falls back to DEFAULT_NAME.
		return name.isEmpty() ? DEFAULT_NAME : name;
	}

	/**
	 * Reads the stored favorites. Items that only have the legacy single `destination` tag
	 * are upgraded in memory; the list is written on the next change to the favorites.
	 */
	public static List<Destination> readAll(ItemStack stack) {
		CompoundTag mod = getModData(stack);
		if (mod == null)
			return List.of();

		List<Destination> destinations = new ArrayList<>();
		// Entries that readDestination rejects are skipped, so the positions of later entries
		// shift down.
		if (mod.contains(DESTINATIONS_KEY, Tag.TAG_LIST)) {
			ListTag list = mod.getList(DESTINATIONS_KEY, Tag.TAG_COMPOUND);
			for (int i = 0; i < list.size(); i++) {
				Destination destination = readDestination(list.getCompound(i));
				if (destination != null) {
					destinations.add(destination);
				}
			}
		}

		// The legacy tag is only used when the list is missing or none of its entries are valid.
		if (destinations.isEmpty() && mod.contains(DESTINATION_KEY, Tag.TAG_COMPOUND)) {
			Destination legacy = readDestination(mod.getCompound(DESTINATION_KEY));
			if (legacy != null) {
				destinations.add(legacy);
			}
		}
		// The returned list is immutable, which is why the mutators wrap it in a new ArrayList
		// before changing it.
		return List.copyOf(destinations);
	}

	public static int selectedIndex(ItemStack stack) {
		List<Destination> destinations = readAll(stack);
		if (destinations.isEmpty())
			return -1;

		CompoundTag mod = getModData(stack);
		int index = mod != null && mod.contains(SELECTED_INDEX_KEY, Tag.TAG_INT)
				? mod.getInt(SELECTED_INDEX_KEY)
				: 0;
		// Clamps a stale stored index, so 5 with three destinations gives 2, and a negative value
		// gives 0.
		return Math.max(0, Math.min(index, destinations.size() - 1));
	}

	/**
	 * Returns the currently usable destination. A temporary target takes priority,
	 * then falls back to the saved favorite selected on the item.
	 */
	public static Destination read(ItemStack stack) {
		CompoundTag mod = getModData(stack);
		if (mod != null && mod.contains(TEMPORARY_DESTINATION_KEY, Tag.TAG_COMPOUND)) {
			// A temporary tag that fails to parse falls through to the saved favorites instead of
			// returning null.
			Destination temporary = readDestination(mod.getCompound(TEMPORARY_DESTINATION_KEY));
			if (temporary != null)
				return temporary;
		}

		List<Destination> destinations = readAll(stack);
		// Returns -1 only when there are no favorites, so this returns null only in that case.
		int selected = selectedIndex(stack);
		return selected < 0 ? null : destinations.get(selected);
	}

	/**
	 * Stores a temporary target without changing the saved favorites.
	 */
	public static void setTemporary(ItemStack stack, Destination destination) {
		CompoundTag root = getRoot(stack);
		// Reuses the existing compound so the favorites, selection and color keys survive.
		CompoundTag mod = root.contains(ROOT_KEY, Tag.TAG_COMPOUND) ? root.getCompound(ROOT_KEY) : new CompoundTag();
		mod.put(TEMPORARY_DESTINATION_KEY, writeDestination(destination));
		root.put(ROOT_KEY, mod);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
	}

	/**
	 * The color choice is stored separately from the destination.
	 */
	public static PortalBlock.PortalTint readPortalTint(ItemStack stack) {
		CompoundTag mod = getModData(stack);
		if (mod == null || !mod.contains(PORTAL_COLOR_KEY, Tag.TAG_INT))
			return PortalBlock.PortalTint.NONE;
		int id = mod.getInt(PORTAL_COLOR_KEY);
		// Out-of-range ids map to NONE rather than reaching DyeColor.byId.
		return id < 0 || id >= DyeColor.values().length
				? PortalBlock.PortalTint.NONE
				: PortalBlock.PortalTint.fromDyeColor(DyeColor.byId(id));
	}

	public static void setPortalColor(ItemStack stack, DyeColor color) {
		CompoundTag root = getRoot(stack);
		CompoundTag mod = root.contains(ROOT_KEY, Tag.TAG_COMPOUND) ? root.getCompound(ROOT_KEY) : new CompoundTag();
		mod.putInt(PORTAL_COLOR_KEY, color.getId());
		root.put(ROOT_KEY, mod);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
	}

	public static void resetPortalColor(ItemStack stack) {
		CompoundTag root = getRoot(stack);
		// With no namespaced compound there is nothing to remove, and no empty compound is
		// created.
		if (!root.contains(ROOT_KEY, Tag.TAG_COMPOUND))
			return;
		CompoundTag mod = root.getCompound(ROOT_KEY);
		mod.remove(PORTAL_COLOR_KEY);
		root.put(ROOT_KEY, mod);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
	}

	public static boolean add(ItemStack stack, ResourceLocation dimension, int x, int y, int z, String name) {
		List<Destination> destinations = new ArrayList<>(readAll(stack));
		// At the 16-entry cap nothing is written; otherwise the new entry becomes the selection at
		// size-1.
		if (destinations.size() >= MAX_DESTINATIONS)
			return false;
		destinations.add(new Destination(dimension, x, y, z, name));
		writeAll(stack, destinations, destinations.size() - 1);
		return true;
	}

	public static boolean select(ItemStack stack, int index) {
		List<Destination> destinations = readAll(stack);
		if (index < 0 || index >= destinations.size())
			return false;
		// Rewrites the unchanged list, which also persists a legacy entry that readAll upgraded in
		// memory.
		writeAll(stack, destinations, index);
		return true;
	}

	public static boolean rename(ItemStack stack, int index, String name) {
		List<Destination> destinations = new ArrayList<>(readAll(stack));
		if (index < 0 || index >= destinations.size())
			return false;
		Destination old = destinations.get(index);
		destinations.set(index, new Destination(old.dimension(), old.x(), old.y(), old.z(), name));
		// Reads the selection from the stack before the write, so renaming keeps the same
		// selection.
		writeAll(stack, destinations, selectedIndex(stack));
		return true;
	}

	public static boolean delete(ItemStack stack, int index) {
		List<Destination> destinations = new ArrayList<>(readAll(stack));
		if (index < 0 || index >= destinations.size())
			return false;
		// Reads the selection before removal. For four entries with 2 selected, deleting 1 gives 1
		// (same entry) and deleting 2 keeps 2 (the next entry). With 3 selected, deleting 3 gives
		// min(3, 2) = 2. Deleting an entry above the selection leaves it unchanged.
		int selected = selectedIndex(stack);
		destinations.remove(index);
		if (destinations.isEmpty()) {
			// Passing -1 makes writeAll drop the selection key; the later write is skipped for an
			// empty list.
			writeAll(stack, destinations, -1);
		} else if (index < selected) {
			selected--;
		} else if (index == selected) {
			selected = Math.min(index, destinations.size() - 1);
		}
		if (!destinations.isEmpty()) {
			writeAll(stack, destinations, selected);
		}
		return true;
	}

	private static Destination readDestination(CompoundTag tag) {
		// Dimension and all three coordinates must be present with the right tag types; the name
		// is optional.
		if (!tag.contains("dimension", Tag.TAG_STRING)
				|| !tag.contains("x", Tag.TAG_INT)
				|| !tag.contains("y", Tag.TAG_INT)
				|| !tag.contains("z", Tag.TAG_INT))
			return null;

		// tryParse yields null for a malformed id, and the whole entry is then rejected.
		ResourceLocation dimension = ResourceLocation.tryParse(tag.getString("dimension"));
		String name = tag.contains("name", Tag.TAG_STRING) ? tag.getString("name") : DEFAULT_NAME;
		return dimension == null ? null : new Destination(dimension, tag.getInt("x"), tag.getInt("y"), tag.getInt("z"), name);
	}

	private static CompoundTag writeDestination(Destination destination) {
		CompoundTag tag = new CompoundTag();
		tag.putString("dimension", destination.dimension().toString());
		tag.putInt("x", destination.x());
		tag.putInt("y", destination.y());
		tag.putInt("z", destination.z());
		tag.putString("name", sanitizeName(destination.name()));
		return tag;
	}

	private static void writeAll(ItemStack stack, List<Destination> destinations, int selected) {
		CompoundTag root = getRoot(stack);
		CompoundTag mod = root.contains(ROOT_KEY, Tag.TAG_COMPOUND) ? root.getCompound(ROOT_KEY) : new CompoundTag();
		ListTag list = new ListTag();
		for (Destination destination : destinations) {
			list.add(writeDestination(destination));
		}

		mod.put(DESTINATIONS_KEY, list);
		// Drops the legacy single tag so the list becomes the only source after any change.
		mod.remove(DESTINATION_KEY);
		if (selected >= 0 && !destinations.isEmpty()) {
			// Clamps an index past the end to the last entry.
			mod.putInt(SELECTED_INDEX_KEY, Math.min(selected, destinations.size() - 1));
		} else {
			mod.remove(SELECTED_INDEX_KEY);
		}
		root.put(ROOT_KEY, mod);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
	}

	private static CompoundTag getModData(ItemStack stack) {
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);

		if (data == null)
			return null;

		// Works on a copy, so reads never change the component on the stack.
		CompoundTag root = data.copyTag();

		// Null means there is no mod data; callers treat that as no destinations and no color.
		return root.contains(ROOT_KEY, Tag.TAG_COMPOUND) ? root.getCompound(ROOT_KEY) : null;
	}

	private static CompoundTag getRoot(ItemStack stack) {
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		// With no component yet, writes start from an empty root.
		return data == null ? new CompoundTag() : data.copyTag();
	}
}
