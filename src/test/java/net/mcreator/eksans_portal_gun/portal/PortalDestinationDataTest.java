package net.mcreator.eksans_portal_gun.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

class PortalDestinationDataTest {
	private static final ResourceLocation OVERWORLD = ResourceLocation.withDefaultNamespace("overworld");
	private static final ResourceLocation END = ResourceLocation.withDefaultNamespace("the_end");

	private static ItemStack gun(int saved) {
		ItemStack stack = new ItemStack(new Item(new Item.Properties()));
		for (int i = 0; i < saved; i++)
			PortalDestinationData.add(stack, OVERWORLD, i, 64, 0, "d" + i);
		return stack;
	}

	private static CompoundTag modData(ItemStack stack) {
		return stack.get(DataComponents.CUSTOM_DATA).copyTag().getCompound("eksans_portal_gun");
	}

	private static void setModData(ItemStack stack, CompoundTag mod) {
		CompoundTag root = new CompoundTag();
		root.put("eksans_portal_gun", mod);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
	}

	@Test
	void aLegacySingleDestinationIsReadUntilTheListIsWritten() {
		ItemStack stack = gun(0);
		CompoundTag legacy = new CompoundTag();
		legacy.putString("dimension", "minecraft:the_end");
		legacy.putInt("x", 1);
		legacy.putInt("y", 2);
		legacy.putInt("z", 3);
		CompoundTag mod = new CompoundTag();
		mod.put("destination", legacy);
		setModData(stack, mod);
		PortalDestinationData.Destination destination = new PortalDestinationData.Destination(END, 1, 2, 3);
		assertEquals(List.of(destination), PortalDestinationData.readAll(stack));
		assertEquals(destination, PortalDestinationData.read(stack));
		PortalDestinationData.add(stack, OVERWORLD, 0, 64, 0, "new");
		assertEquals(List.of(destination, new PortalDestinationData.Destination(OVERWORLD, 0, 64, 0, "new")), PortalDestinationData.readAll(stack));
		assertFalse(modData(stack).contains("destination", Tag.TAG_COMPOUND));
	}

	@Test
	void theSelectionIsClampedAndFollowsDeletes() {
		ItemStack stack = gun(4);
		assertEquals(3, PortalDestinationData.selectedIndex(stack), "a new entry is selected");
		CompoundTag mod = modData(stack);
		mod.putInt("selected_destination", 9);
		setModData(stack, mod);
		assertEquals(3, PortalDestinationData.selectedIndex(stack));
		PortalDestinationData.delete(stack, 3);
		assertEquals(2, PortalDestinationData.selectedIndex(stack), "deleting the last, selected entry selects the new last");
		PortalDestinationData.delete(stack, 0);
		assertEquals("d2", PortalDestinationData.read(stack).name(), "deleting before the selection keeps it");
		PortalDestinationData.select(stack, 0);
		PortalDestinationData.delete(stack, 0);
		assertEquals("d2", PortalDestinationData.read(stack).name(), "deleting the selection selects the next in its slot");
		PortalDestinationData.delete(stack, 0);
		assertEquals(-1, PortalDestinationData.selectedIndex(stack));
		assertNull(PortalDestinationData.read(stack));
	}

	@Test
	void aTemporaryDestinationWinsOverTheSelection() {
		ItemStack stack = gun(2);
		PortalDestinationData.Destination temporary = new PortalDestinationData.Destination(END, 5, 6, 7);
		PortalDestinationData.setTemporary(stack, temporary);
		PortalDestinationData.select(stack, 0);
		assertEquals(temporary, PortalDestinationData.read(stack));
		assertEquals(2, PortalDestinationData.readAll(stack).size());
	}

	@Test
	void namesAreSanitized() {
		assertEquals("cRed base", PortalDestinationData.sanitizeName(" \u00a7cRed\u0007 base "));
		assertEquals("unnamed", PortalDestinationData.sanitizeName("   "));
		assertEquals("unnamed", new PortalDestinationData.Destination(END, 0, 0, 0, null).name());
		assertEquals("n".repeat(32), PortalDestinationData.sanitizeName("n".repeat(40)));
		assertEquals("ab", PortalDestinationData.sanitizeName(" ".repeat(30) + "abcdef"), "leading spaces count toward the limit");
	}
}
