/*
 * A client-only screen for picking where a portal gun sends its portal. It works on a copy of the
 * held stack and has two modes that share its fields. The editor mode has name and coordinate
 * boxes and a dimension cycler. The list mode shows saved destinations in pages. Select and delete
 * change the copy and notify the server at once. Save, rename and temporary use set a pending
 * flag, send a payload and wait for receiveSaveResult to confirm. Every mode switch clears the
 * widgets and re-runs init, which builds the mode that the editing flag names.
 */
package net.mcreator.eksans_portal_gun.portal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public class PortalDestinationScreen extends Screen {
	private static final ResourceLocation BACKGROUND = ResourceLocation
			.fromNamespaceAndPath("eksans_portal_gun", "textures/gui/portal_coordinates.png");
	/**
	 * Rows per list page. The constructor and refreshDestinations also use it to open the list on
	 * the page holding the selected entry.
	 */
	private static final int PAGE_SIZE = 4;
	private static final int PANEL_HEIGHT = 192;
	private static final int LIST_ROW_HEIGHT = 26;
	private final InteractionHand hand;
	/**
	 * All local reads and edits go to this copy, never to the stack passed in. It tracks the
	 * server by mirroring each change the server confirms.
	 */
	private final ItemStack stackSnapshot;
	private final BlockPos openingPosition;
	private final ResourceLocation openingDimension;
	/**
	 * Rebuilt from stackSnapshot by refreshDestinations after every local change, so list indices
	 * match the snapshot.
	 */
	private List<PortalDestinationData.Destination> destinations;
	private List<ResourceLocation> dimensions = List.of();
	/**
	 * Holds the editor's values as last captured. initEditor refills the boxes from it on every
	 * rebuild.
	 */
	private PortalDestinationData.Destination draft;
	private int selectedDestinationIndex = -1;
	/**
	 * Index of the saved entry reached through the list's Rename, or -1 when the editor holds new
	 * or loaded coordinates. It alone enables the editor's Rename button.
	 */
	private int editingSavedIndex = -1;
	private int selectedDimensionIndex;
	private int listPage;
	private int panelLeft;
	private int panelTop;
	/**
	 * True means the editor mode. The screen opens in the editor.
	 */
	private boolean editing = true;
	/**
	 * Each pending flag marks a request awaiting the server's reply. receiveSaveResult tests them
	 * in the order temporary use, save, rename.
	 */
	private boolean pendingSave;
	private boolean pendingRename;
	private boolean pendingTemporaryUse;
	private EditBox nameField;
	private EditBox xField;
	private EditBox yField;
	private EditBox zField;
	private String status = "";
	private boolean statusSuccess;

	private PortalDestinationScreen(InteractionHand hand, ItemStack stack, BlockPos pos, ResourceLocation dimension) {
		super(Component.literal("Portal destinations"));
		this.hand = hand;
		this.stackSnapshot = stack.copy();
		this.openingPosition = pos;
		this.openingDimension = dimension;
		this.destinations = new ArrayList<>(PortalDestinationData.readAll(this.stackSnapshot));
		this.selectedDestinationIndex = PortalDestinationData.selectedIndex(this.stackSnapshot);
		// Java integer division truncates toward zero, so no selection (-1) gives -1 / 4 = 0. A
		// selected index of 5 gives page 1.
		this.listPage = Math.max(0, this.selectedDestinationIndex / PAGE_SIZE);
		// The editor starts at the opening block position in the opening dimension, with the
		// default name.
		this.draft = new PortalDestinationData.Destination(dimension, pos.getX(), pos.getY(), pos.getZ(), PortalDestinationData.DEFAULT_NAME);
	}

	public static void open(InteractionHand hand, ItemStack stack, BlockPos pos, ResourceLocation dimension) {
		Minecraft.getInstance().setScreen(new PortalDestinationScreen(hand, stack, pos, dimension));
	}

	// Server reply to a pending save, rename or temporary-use request; applies the change to the local snapshot
	public static void receiveSaveResult(boolean success, String message) {
		Minecraft minecraft = Minecraft.getInstance();
		// The reply changes the screen only if this screen is still open. Otherwise the message
		// goes to the action bar.
		if (minecraft.screen instanceof PortalDestinationScreen screen) {
			screen.status = message;
			screen.statusSuccess = success;
			// A failure clears all three flags so the user can retry. The server's message shows
			// in the failure colour.
			if (!success) {
				screen.pendingSave = false;
				screen.pendingRename = false;
				screen.pendingTemporaryUse = false;
			} else if (screen.pendingTemporaryUse) {
				screen.pendingTemporaryUse = false;
				minecraft.setScreen(null);
			} else if (screen.pendingSave && screen.draft != null) {
				screen.pendingSave = false;
				PortalDestinationData.add(screen.stackSnapshot, screen.draft.dimension(), screen.draft.x(),
						screen.draft.y(), screen.draft.z(), screen.draft.name());
				screen.refreshDestinations();
				screen.clearWidgets();
				screen.init();
			} else if (screen.pendingRename && screen.draft != null && screen.editingSavedIndex >= 0) {
				screen.pendingRename = false;
				PortalDestinationData.rename(screen.stackSnapshot, screen.editingSavedIndex, screen.draft.name());
				screen.refreshDestinations();
				screen.editingSavedIndex = -1;
				screen.editing = false;
				screen.clearWidgets();
				screen.init();
			}
		} else if (minecraft.player != null) {
			minecraft.player.displayClientMessage(Component.literal(message), true);
		}
	}

	@Override
	protected void init() {
		// Centres the 256-wide panel. It is recomputed on every init, so a resize re-centres it.
		this.panelLeft = (this.width - 256) / 2;
		this.panelTop = (this.height - PANEL_HEIGHT) / 2;
		if (this.editing)
			initEditor();
		else
			initList();
	}

	private void initEditor() {
		buildDimensions();
		// indexOf returns -1 for an absent entry, which the max clamps to 0. buildDimensions
		// always adds the draft's dimension, so it is found.
		this.selectedDimensionIndex = Math.max(0, this.dimensions.indexOf(this.draft.dimension()));
		this.nameField = new EditBox(this.font, this.panelLeft + 74, this.panelTop + 69, 164, 20, Component.empty());
		this.nameField.setMaxLength(PortalDestinationData.MAX_NAME_LENGTH);
		this.nameField.setValue(this.draft.name());
		this.xField = field(this.panelLeft + 74, this.panelTop + 93, this.draft.x());
		this.yField = field(this.panelLeft + 74, this.panelTop + 113, this.draft.y());
		this.zField = field(this.panelLeft + 74, this.panelTop + 133, this.draft.z());
		addRenderableWidget(this.nameField);
		addRenderableWidget(this.xField);
		addRenderableWidget(this.yField);
		addRenderableWidget(this.zField);
		addRenderableWidget(Button.builder(Component.literal("<"), button -> cycleDimension(-1))
				.bounds(this.panelLeft + 18, this.panelTop + 44, 24, 20).build());
		addRenderableWidget(Button.builder(Component.literal(">"), button -> cycleDimension(1))
				.bounds(this.panelLeft + 214, this.panelTop + 44, 24, 20).build());
		addRenderableWidget(Button.builder(Component.literal("Open saves"), button -> openSavedList())
				.bounds(this.panelLeft + 14, this.panelTop + 158, 88, 20).build());
		Button renameButton = Button.builder(Component.literal("Rename"), button -> renameDraft())
				.bounds(this.panelLeft + 104, this.panelTop + 158, 66, 20).build();
		// Enabled only when the editor was entered through the list's Rename and that index still
		// exists.
		renameButton.active = this.editingSavedIndex >= 0 && this.editingSavedIndex < this.destinations.size();
		addRenderableWidget(renameButton);
		addRenderableWidget(Button.builder(Component.literal("Use"), button -> useDraft())
				.bounds(this.panelLeft + 172, this.panelTop + 158, 68, 20).build());
	}

	private void initList() {
		// Ceiling division. Nine entries give (9 + 3) / 4 = 3 pages. An empty list gives 0, which
		// is raised to 1 so the clamp below stays at page 0.
		int pageCount = Math.max(1, (this.destinations.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		// Pulls the page back into range after deletions shrink the list.
		this.listPage = Math.max(0, Math.min(this.listPage, pageCount-1));
		int start = this.listPage * PAGE_SIZE;
		// For example, 9 entries on page 2 give start 8 and 1 visible row.
		int visible = Math.min(PAGE_SIZE, Math.max(0, this.destinations.size() - start));
		for (int row = 0; row < visible; row++) {
			int index = start + row;
			int y = this.panelTop + 34 + row * LIST_ROW_HEIGHT;
			// Row buttons have empty labels. render draws the name and detail text over them after
			// super.render has drawn the widgets. Each lambda captures its own index.
			Button selectButton = Button.builder(Component.empty(), button -> selectDestination(index))
					.bounds(this.panelLeft + 12, y, 232, 24).build();
			addRenderableWidget(selectButton);
		}

		Button previousPage = Button.builder(Component.literal("<"), button -> changePage(-1))
				.bounds(this.panelLeft + 8, this.panelTop + 139, 24, 20).build();
		previousPage.active = this.listPage > 0;
		addRenderableWidget(previousPage);
		Button nextPage = Button.builder(Component.literal(">"), button -> changePage(1))
				.bounds(this.panelLeft + 35, this.panelTop + 139, 24, 20).build();
		nextPage.active = this.listPage + 1 < pageCount;
		addRenderableWidget(nextPage);
		Button saveButton = Button.builder(Component.literal("Save"), button -> saveDraft())
				.bounds(this.panelLeft + 64, this.panelTop + 139, 52, 20).build();
		// Disabled at the limit. saveDraft checks the limit again.
		saveButton.active = this.destinations.size() < PortalDestinationData.MAX_DESTINATIONS;
		addRenderableWidget(saveButton);
		Button loadButton = Button.builder(Component.literal("Use"), button -> loadSelected())
				.bounds(this.panelLeft + 120, this.panelTop + 139, 52, 20).build();
		loadButton.active = hasSelectedDestination();
		addRenderableWidget(loadButton);
		Button renameButton = Button.builder(Component.literal("Rename"), button -> renameSelected())
				.bounds(this.panelLeft + 26, this.panelTop + 161, 72, 20).build();
		renameButton.active = hasSelectedDestination();
		addRenderableWidget(renameButton);
		Button deleteButton = Button.builder(Component.literal("Delete"), button -> deleteSelected())
				.bounds(this.panelLeft + 103, this.panelTop + 161, 60, 20).build();
		deleteButton.active = hasSelectedDestination();
		addRenderableWidget(deleteButton);
		addRenderableWidget(Button.builder(Component.literal("Back"), button -> returnToEditor())
				.bounds(this.panelLeft + 169, this.panelTop + 161, 60, 20).build());
	}

	private boolean hasSelectedDestination() {
		return this.selectedDestinationIndex >= 0 && this.selectedDestinationIndex < this.destinations.size();
	}

	/**
	 * Updates the local snapshot and tells the server without waiting for a reply. The false flag
	 * marks a select rather than a delete.
	 */
	private void selectDestination(int index) {
		this.selectedDestinationIndex = index;
		PortalDestinationData.select(this.stackSnapshot, index);
		PacketDistributor.sendToServer(new PortalGunDestinationActionPayload(
				index, false, this.hand == InteractionHand.OFF_HAND));
		this.status = "Selected destination";
		this.statusSuccess = true;
		this.clearWidgets();
		this.init();
	}

	/**
	 * The three vanilla dimensions come first, then the opening, saved and draft dimensions.
	 * Duplicates are skipped so cycling never repeats an entry.
	 */
	private void buildDimensions() {
		List<ResourceLocation> available = new ArrayList<>(List.of(
				ResourceLocation.withDefaultNamespace("overworld"),
				ResourceLocation.withDefaultNamespace("the_nether"),
				ResourceLocation.withDefaultNamespace("the_end")));
		if (!available.contains(this.openingDimension))
			available.add(this.openingDimension);
		for (PortalDestinationData.Destination destination : this.destinations)
			if (!available.contains(destination.dimension()))
				available.add(destination.dimension());
		if (!available.contains(this.draft.dimension()))
			available.add(this.draft.dimension());
		this.dimensions = List.copyOf(available);
	}

	private static EditBox field(int x, int y, int value) {
		EditBox box = new EditBox(Minecraft.getInstance().font, x, y, 164, 20, Component.empty());
		// Eleven characters fit a minus sign plus ten digits. The filter rejects any other text as
		// it is typed.
		box.setMaxLength(11);
		// The filter still allows "", "-" and values beyond int range, such as 9999999999.
		// parseInt rejects these, and captureDraft reports the error.
		box.setFilter(text -> text.matches("-?[0-9]{0,10}"));
		box.setValue(Integer.toString(value));
		return box;
	}

	private void cycleDimension(int delta) {
		if (!this.dimensions.isEmpty())
			this.selectedDimensionIndex = Math.floorMod(this.selectedDimensionIndex + delta, this.dimensions.size());
		this.status = "";
	}

	/**
	 * On any RuntimeException, such as NumberFormatException, the draft is left unchanged and an
	 * error status is set. In list mode the box references still point to the boxes from the last
	 * initEditor, so Save reads the values as they were left there.
	 */
	private boolean captureDraft() {
		try {
			this.draft = new PortalDestinationData.Destination(this.dimensions.get(this.selectedDimensionIndex),
					Integer.parseInt(this.xField.getValue()), Integer.parseInt(this.yField.getValue()), Integer.parseInt(this.zField.getValue()),
					this.nameField.getValue());
			return true;
		} catch (RuntimeException exception) {
			this.status = "Enter whole numbers for X, Y, and Z";
			this.statusSuccess = false;
			return false;
		}
	}

	private void openSavedList() {
		// Captures first because the rebuild would otherwise lose edits. initEditor refills the
		// boxes from the draft when the user returns.
		if (!captureDraft())
			return;
		this.editing = false;
		this.status = "";
		this.clearWidgets();
		this.init();
	}

	private void useDraft() {
		if (!captureDraft())
			return;
		// The screen stays open until a successful reply closes it.
		this.pendingTemporaryUse = true;
		PacketDistributor.sendToServer(new PortalGunSetTemporaryDestinationPayload(
				this.draft.dimension().toString(), this.draft.x(), this.draft.y(), this.draft.z(),
				this.hand == InteractionHand.OFF_HAND));
		this.status = "Setting current destination...";
		this.statusSuccess = true;
	}

	private void saveDraft() {
		if (!captureDraft())
			return;
		// Counts the snapshot's entries, which can lag behind the server until replies arrive.
		if (this.destinations.size() >= PortalDestinationData.MAX_DESTINATIONS) {
			this.status = "This gun has reached its save limit";
			this.statusSuccess = false;
			return;
		}
		this.pendingSave = true;
		PacketDistributor.sendToServer(new PortalGunSaveDestinationPayload(
				this.draft.dimension().toString(), this.draft.x(), this.draft.y(), this.draft.z(),
				this.draft.name(), this.hand == InteractionHand.OFF_HAND));
		this.status = "Saving destination...";
		this.statusSuccess = true;
	}

	private void loadSelected() {
		if (!hasSelectedDestination())
			return;
		// Loading keeps the saved name and dimension. editingSavedIndex is -1, so Rename stays off
		// and Use sends these coordinates as a temporary destination.
		this.draft = this.destinations.get(this.selectedDestinationIndex);
		this.editingSavedIndex = -1;
		this.editing = true;
		this.status = "Saved coordinates loaded — press Use to set them";
		this.statusSuccess = true;
		this.clearWidgets();
		this.init();
	}

	private void renameSelected() {
		if (!hasSelectedDestination())
			return;
		this.editingSavedIndex = this.selectedDestinationIndex;
		// Loading the saved entry fills the name box with its current name for editing.
		this.draft = this.destinations.get(this.selectedDestinationIndex);
		this.editing = true;
		this.status = "Edit the name, then press Rename";
		this.statusSuccess = true;
		this.clearWidgets();
		this.init();
	}

	private void renameDraft() {
		// Checks that the target index still exists before reading the boxes, so a stale index
		// sends nothing.
		if (this.editingSavedIndex < 0 || this.editingSavedIndex >= this.destinations.size() || !captureDraft())
			return;
		this.pendingRename = true;
		PacketDistributor.sendToServer(new PortalGunRenameDestinationPayload(
				this.editingSavedIndex, this.draft.name(), this.hand == InteractionHand.OFF_HAND));
		this.status = "Renaming destination...";
		this.statusSuccess = true;
	}

	private void deleteSelected() {
		if (!hasSelectedDestination())
			return;
		int index = this.selectedDestinationIndex;
		// The delete is applied locally straight away rather than on a reply. The true flag marks
		// a delete.
		PortalDestinationData.delete(this.stackSnapshot, index);
		PacketDistributor.sendToServer(new PortalGunDestinationActionPayload(
				index, true, this.hand == InteractionHand.OFF_HAND));
		refreshDestinations();
		this.status = "Destination deleted";
		this.statusSuccess = true;
		this.clearWidgets();
		this.init();
	}

	private void refreshDestinations() {
		this.destinations = new ArrayList<>(PortalDestinationData.readAll(this.stackSnapshot));
		// The selection is re-read from the snapshot rather than kept, so it follows any shift
		// caused by a delete.
		this.selectedDestinationIndex = PortalDestinationData.selectedIndex(this.stackSnapshot);
		this.listPage = Math.max(0, this.selectedDestinationIndex / PAGE_SIZE);
	}

	private void returnToEditor() {
		this.editingSavedIndex = -1;
		this.editing = true;
		this.status = "";
		this.clearWidgets();
		this.init();
	}

	private void changePage(int delta) {
		// Same ceiling page count as initList. The result is clamped to the first and last page.
		int pageCount = Math.max(1, (this.destinations.size()+PAGE_SIZE-1) / PAGE_SIZE);
		this.listPage = Math.max(0, Math.min(this.listPage + delta, pageCount-1));
		this.clearWidgets();
		this.init();
	}

	private String dimensionLabel(ResourceLocation dimension) {
		// For example, minecraft:the_nether becomes "the nether". Other namespaces keep their
		// prefix, as in "mod:deep dark".
		String path = dimension.getPath().replace('_', ' ');
		return dimension.getNamespace().equals("minecraft") ? path : dimension.getNamespace() + ":" + path;
	}

	/**
	 * Drops one character at a time until the text plus an ellipsis fits. If nothing fits, only
	 * the ellipsis is returned.
	 */
	private String fitText(String text, int width) {
		if (this.font.width(text) <= width)
			return text;
		String shortened = text;
		while (!shortened.isEmpty() && this.font.width(shortened + "…") > width)
			shortened = shortened.substring(0, shortened.length() - 1);
		return shortened + "…";
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Darkens the whole game view behind the panel.
		graphics.fill(0, 0, this.width, this.height, 0xAA000000);
		// The texture is drawn only if the resource exists. Otherwise two nested fills form a
		// border and a body of the same size.
		if (Minecraft.getInstance().getResourceManager().getResource(BACKGROUND).isPresent())
			graphics.blit(BACKGROUND, this.panelLeft, this.panelTop, 0, 0.0F, 0.0F, 256,
					PANEL_HEIGHT, 256, PANEL_HEIGHT);
		else {
			graphics.fill(this.panelLeft, this.panelTop, this.panelLeft+256, this.panelTop + PANEL_HEIGHT, 0xFF101820);
			graphics.fill(this.panelLeft+2, this.panelTop+2, this.panelLeft+254, this.panelTop+PANEL_HEIGHT-2, 0xFF18232D);
		}
		// Drawing the widgets first lets the titles, labels and row text below appear on top of
		// them.
		super.render(graphics, mouseX, mouseY, partialTick);
		graphics.drawCenteredString(this.font, Component.literal(this.editing ? "Destination coordinates" : "Saved destinations"),
				this.width/2, this.panelTop + 13, 0xFFFFFFFF);
		if (this.editing) {
			graphics.drawCenteredString(this.font,
					Component.literal(this.dimensions.isEmpty() ? "No dimension" : this.dimensions.get(this.selectedDimensionIndex).toString()), this.width / 2, this.panelTop + 48, 0xFFB9F7EE);
			graphics.drawString(this.font, "Name", this.panelLeft + 34, this.panelTop + 75, 0xFFFFFFFF);
			graphics.drawString(this.font, "X", this.panelLeft + 48, this.panelTop + 99, 0xFFFFFFFF);
			graphics.drawString(this.font, "Y", this.panelLeft + 48, this.panelTop + 119, 0xFFFFFFFF);
			graphics.drawString(this.font, "Z", this.panelLeft + 48, this.panelTop + 139, 0xFFFFFFFF);
		} else if (this.destinations.isEmpty())
			graphics.drawCenteredString(this.font, Component.literal("No saved destinations yet"), this.width / 2, this.panelTop + 82, 0xFFB9F7EE);
		else {
			int start = this.listPage * PAGE_SIZE;
			int visible = Math.min(PAGE_SIZE, this.destinations.size() - start);
			for (int row = 0; row < visible; row++) {
				int index = start + row;
				PortalDestinationData.Destination destination = this.destinations.get(index);
				int rowY = this.panelTop + 34 + row*LIST_ROW_HEIGHT;
				// The selected row gets a lighter colour and a "> " prefix. fitText then shortens
				// the combined name to the row width.
				int nameColor = index == this.selectedDestinationIndex ? 0xFFB9F7EE : 0xFFFFFFFF;
				String selectedMarker = index == this.selectedDestinationIndex ? "> " : "";
				String name = fitText(selectedMarker + destination.name(), 216);
				String detail = destination.x() + ", " + destination.y() + ", " + destination.z()
						+ "  ·  " + dimensionLabel(destination.dimension());
				graphics.drawString(this.font, name, this.panelLeft + 20, rowY + 2, nameColor);
				graphics.drawString(this.font, fitText(detail, 216), this.panelLeft + 20, rowY + 13, 0xFFB5BEC7);
			}
		}
		// The status line uses the success colour or the failure colour, according to
		// statusSuccess.
		if (!this.status.isEmpty())
			graphics.drawCenteredString(this.font, Component.literal(this.status), this.width / 2,
					this.panelTop + 182, this.statusSuccess ? 0xFF7DFF9A : 0xFFFF7777);
	}

	@Override
	public boolean isPauseScreen() {
		// Keeps the game running behind the screen.
		return false;
	}
}
