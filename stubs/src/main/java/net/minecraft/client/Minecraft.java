// Plain stand-in for Minecraft 1.21.1's Minecraft, the client: its player and level, the open screen and the tasks queued for its next tick.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
	/**
	 * The GUI size of an 854 by 480 window at GUI scale 2.
	 */
	public static final int GUI_WIDTH = 427;
	public static final int GUI_HEIGHT = 240;
	private static Minecraft instance;
	public final Font font = new Font();
	public Screen screen;
	public Player player;
	public Level level;
	private final List<Runnable> tasks = new ArrayList<>();
	private final ResourceManager resourceManager = new ResourceManager();

	public Minecraft() {
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	/**
	 * The client's tick runs the tasks queued before it.
	 */
	public void runTasks() {
		List<Runnable> due = new ArrayList<>(tasks);
		tasks.clear();
		due.forEach(Runnable::run);
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null)
			screen.init(this, GUI_WIDTH, GUI_HEIGHT);
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}
}
