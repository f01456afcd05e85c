// Plain stand-in for Minecraft 1.21.1's ServerLevel: a level of the server, with a client-side view of it for single-player.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final Level clientView;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		this(server, dimension, new HashMap<>());
	}

	private ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<BlockPos, BlockState> blocks) {
		super(dimension, false, blocks);
		this.server = server;
		// The client view shares this block map, so it sees each change at once, without any
		// syncing.
		this.clientView = new Level(dimension, true, blocks);
	}

	public MinecraftServer getServer() {
		return server;
	}

	public Level clientView() {
		return clientView;
	}

	public void tickTime() {
		gameTime++;
	}
}
