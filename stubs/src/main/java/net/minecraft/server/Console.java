// Stand-in host: the console game. It plays Minecraft 1.21.1's part around the mod that the stand-in ModLoader loads: a server with
// one player and, in single-player, the client in the same process with its own player and level; it fires the game's events as
// the player acts, ticks the game after every console line, and prints what the game would show.
package net.minecraft.server;

import java.io.IOException;
import java.lang.reflect.RecordComponent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.network.PacketDistributor;

public final class Console implements Function<String, String> {
	private static final String HELP = """
			give <item> [count] [off] [json] put an item of the mod, a <colour>_dye or air in the main (or off) hand,
			                                with custom data given as JSON, as the game's /give takes it
			inv                             show both hands: id, count, damage of max and custom data
			creative on|off, sneak on|off   switch creative building or sneaking
			tp <x> <y> <z> [dimension]      move the player (dimension: overworld, the_nether, the_end)
			look <yaw> <pitch>              turn the player (yaw 0 south, 90 west, 180 north, 270 east)
			use <x> <y> <z> <face>          right-click a block face (face: up, down, north, south, east, west)
			use                             right-click the air
			hit <x> <y> <z>                 left-click a block; one that no handler keeps breaks at once
			hit                             left-click the air
			attack, interact                attack or right-click an entity that stands in front of the player
			tick [n]                        let n ticks pass (20 a second); every other line lets one pass
			set <x> <y> <z> <block>         place a block (stone, water, lava, magma_block, short_grass, air, ...)
			block <x> <y> <z> [dimension]   show a block's state and the colour its colour handler gives
			fill <amount> [sim] [fluid]     offer fluid (default create_enchantment_industry:experience) to the main hand's
			                                fluid handler, executed or simulated
			xp                              register create_enchantment_industry:experience, as if that mod were installed
			tab                             show the mod's creative tab
			screen                          show what the open screen draws
			click <x> <y>                   click the screen at x, y
			type <text>, back [n], esc      type into the focused box, press backspace n times, press Escape
			send <payload> <values...>      send one of the mod's payloads to the server as a client would ("..." for text)
			stop                            stop the server and leave""";
	private static final ResourceLocation EXPERIENCE = ResourceLocation.fromNamespaceAndPath("create_enchantment_industry", "experience");
	private final StringBuilder out = new StringBuilder();
	private final MinecraftServer server = new MinecraftServer();
	private final ServerPlayer player = new ServerPlayer(server.overworld());
	private final Map<Block, BlockColor> blockColors = new HashMap<>();
	private final ModLoader mod;
	private final Minecraft client;
	private final Player clientPlayer;
	private String shownPlace = "";
	private Screen shownScreen;

	public Console(String[] args) throws ReflectiveOperationException, IOException {
		List<String> options = List.of(args);
		Dist dist = options.contains("--dedicated") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
		// The game's own blocks, fluids and dyes register first, as the game bootstraps before it
		// loads mods.
		Blocks.AIR.defaultBlockState();
		DyeItem.byColor(DyeColor.WHITE);
		mod = new ModLoader(dist, blockColors, this::println);
		if (options.contains("--experience"))
			registerExperience();
		player.moveTo(0.5, Level.FLOOR_TOP + 1, 0.5, 0.0F, 0.0F);
		client = dist == Dist.CLIENT ? new Minecraft() : null;
		clientPlayer = client == null ? null : new Player(player.serverLevel().clientView());
		if (client != null)
			client.player = clientPlayer;
		PacketDistributor.serverPlayer = player;
		PacketDistributor.clientPlayer = clientPlayer;
		sync();
		report();
		println("Type help for the commands.");
	}

	@Override
	public String apply(String line) {
		if (line != null && !line.isBlank()) {
			try {
				int ticks = run(line.trim());
				report();
				for (int i = 0; i < ticks; i++)
					tick();
			} catch (Exception exception) {
				println("error: " + (exception.getMessage() == null ? exception.toString() : exception.getMessage()));
			}
		}
		String printed = out.toString();
		out.setLength(0);
		return printed;
	}

	/**
	 * Runs one command and gives the number of ticks that follow it.
	 */
	private int run(String line) throws ReflectiveOperationException {
		String[] words = line.split("\\s+");
		switch (words[0]) {
			case "help" -> println(HELP);
			case "give" -> {
				int data = line.indexOf('{');
				String[] item = (data < 0 ? line : line.substring(0, data)).trim().split("\\s+");
				boolean offhand = item[item.length - 1].equals("off");
				ItemStack stack = item[1].equals("air") ? ItemStack.EMPTY
						: new ItemStack(lookup(BuiltInRegistries.ITEM, item[1]), item.length > (offhand ? 3 : 2) ? Integer.parseInt(item[2]) : 1);
				if (data >= 0)
					stack.set(DataComponents.CUSTOM_DATA, CustomData.of(compound(JsonParser.parseString(line.substring(data)).getAsJsonObject())));
				player.setItemInHand(offhand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, stack);
			}
			case "inv" -> println("main: " + player.getMainHandItem() + "\noff: " + player.getOffhandItem());
			// Only the instabuild ability changes, where switching to the game's creative mode
			// also lets the player fly and makes them invulnerable.
			case "creative" -> player.getAbilities().instabuild = words[1].equals("on");
			case "sneak" -> player.setShiftKeyDown(words[1].equals("on"));
			case "tp" -> player.teleportTo(words.length > 4 ? level(words[4]) : player.serverLevel(), Double.parseDouble(words[1]), Double.parseDouble(words[2]),
					Double.parseDouble(words[3]), Set.of(), player.getYRot(), player.getXRot());
			case "look" -> player.moveTo(player.getX(), player.getY(), player.getZ(), Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			case "use" -> {
				if (words.length > 1)
					useOn(pos(words), Direction.byName(words[4]));
				else
					use(hand -> List.of(p -> new PlayerInteractEvent.RightClickItem(p, hand)));
			}
			case "hit" -> {
				if (words.length > 1)
					hit(pos(words));
				else if (clientPlayer != null)
					NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(clientPlayer));
			}
			case "attack" -> {
				Entity target = entityInFront();
				fire(p -> new AttackEntityEvent(p, target));
			}
			case "interact" -> {
				Entity target = entityInFront();
				use(hand -> List.of(p -> new PlayerInteractEvent.EntityInteractSpecific(p, hand, target), p -> new PlayerInteractEvent.EntityInteract(p, hand, target),
						p -> new PlayerInteractEvent.RightClickItem(p, hand)));
			}
			case "tick" -> {
				return words.length > 1 ? Integer.parseInt(words[1]) : 1;
			}
			case "set" -> player.serverLevel().setBlock(pos(words), lookup(BuiltInRegistries.BLOCK, words[4]).defaultBlockState(), Block.UPDATE_ALL);
			case "block" -> {
				BlockPos pos = pos(words);
				BlockState state = (words.length > 4 ? level(words[4]) : player.serverLevel()).getBlockState(pos);
				BlockColor color = blockColors.get(state.getBlock());
				println(pos + ": " + state + (color == null ? "" : String.format(" colour #%06X", color.getColor(state, client.level, pos, 0))));
			}
			case "fill" -> fill(words);
			case "xp" -> registerExperience();
			case "tab" -> showTab();
			case "screen" -> {
				GuiGraphics graphics = new GuiGraphics();
				screen().render(graphics, -1, -1, 0.0F);
				println("Screen \"" + screen().getTitle().getString() + "\"");
				graphics.drawn.forEach(this::println);
			}
			case "click" -> screen().mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
			case "type" -> line.substring(5).chars().forEach(character -> screen().charTyped((char) character, 0));
			case "back" -> {
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
					screen().keyPressed(EditBox.KEY_BACKSPACE, 0, 0);
			}
			case "esc" -> screen().keyPressed(Screen.KEY_ESCAPE, 0, 0);
			case "send" -> send(line);
			case "stop" -> {
				NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
				println("Server stopped");
				return 0;
			}
			default -> println("Unknown command; type help");
		}
		return 1;
	}

	/**
	 * One game tick: the server handles what was sent to it, counts time and cooldowns and ticks
	 * the player, then the client handles what was sent to it and runs its queued tasks.
	 */
	private void tick() {
		PacketDistributor.deliver(true);
		server.getAllLevels().forEach(ServerLevel::tickTime);
		player.getCooldowns().tick();
		NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(player));
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
		PacketDistributor.deliver(false);
		if (client != null)
			client.runTasks();
		sync();
		report();
	}

	/**
	 * The client's player follows the server's: level, position, look, sneaking, abilities and
	 * hands.
	 */
	private void sync() {
		if (client == null)
			return;
		// The client's level, position, look and hands are copied straight from the server's on
		// each sync, where in the game the client keeps its own state and the two sides exchange
		// packets.
		client.level = player.serverLevel().clientView();
		clientPlayer.setLevel(client.level);
		clientPlayer.moveTo(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
		clientPlayer.setShiftKeyDown(player.isShiftKeyDown());
		clientPlayer.getAbilities().instabuild = player.getAbilities().instabuild;
		for (InteractionHand hand : InteractionHand.values())
			clientPlayer.setItemInHand(hand, player.getItemInHand(hand).copy());
	}

	/**
	 * Prints what the player would now see: messages, where the player is, the screen, and on a
	 * dedicated server what was sent to the remote client.
	 */
	private void report() {
		for (Player shown : clientPlayer == null ? List.of(player) : List.of(player, clientPlayer)) {
			shown.messages.forEach(this::println);
			shown.messages.clear();
		}
		PacketDistributor.SENT_TO_REMOTE.forEach(payload -> println("sent to the client: " + payload));
		PacketDistributor.SENT_TO_REMOTE.clear();
		String place = String.format("%.2f %.2f %.2f in %s, yaw %.0f pitch %.0f", player.getX(), player.getY(), player.getZ(), player.level().dimension().location(),
				player.getYRot(), player.getXRot());
		if (!place.equals(shownPlace))
			println("Player at " + (shownPlace = place));
		if (client != null && client.screen != shownScreen) {
			shownScreen = client.screen;
			println(shownScreen == null ? "Screen closed" : "Screen opened: " + shownScreen.getTitle().getString());
		}
	}

	/**
	 * A right-click on a block tries each hand: the block first and, where the client's event was
	 * not cancelled, the item.
	 */
	private void useOn(BlockPos pos, Direction face) {
		use(hand -> List.of(p -> new PlayerInteractEvent.RightClickBlock(p, hand, pos, face), p -> new PlayerInteractEvent.RightClickItem(p, hand)));
	}

	/**
	 * Fires each hand's events in order, each only where the one before was not cancelled, and
	 * stops at the first cancelled one.
	 */
	private void use(Function<InteractionHand, List<Function<Player, Event>>> events) {
		for (InteractionHand hand : InteractionHand.values())
			for (Function<Player, Event> event : events.apply(hand))
				if (fire(event))
					return;
	}

	/**
	 * Posts the event for the client's player first, where there is one, then for the server's
	 * whatever the client's said, as the client's packet does; tells whether the deciding one,
	 * the client's (the server's on a dedicated server), was cancelled.
	 */
	private boolean fire(Function<Player, Event> event) {
		Event clientEvent = clientPlayer == null ? null : NeoForge.EVENT_BUS.post(event.apply(clientPlayer));
		Event serverEvent = NeoForge.EVENT_BUS.post(event.apply(player));
		return (clientEvent == null ? serverEvent : clientEvent) instanceof ICancellableEvent cancellable && cancellable.isCanceled();
	}

	private void hit(BlockPos pos) {
		// The face is always up, where the game passes the face that the player's crosshair points
		// at.
		if (clientPlayer != null)
			NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(clientPlayer, pos, Direction.UP));
		ServerLevel level = player.serverLevel();
		// The block goes at once whatever its hardness or the player's mode and tool, where a
		// survival player in the game breaks most blocks over several ticks.
		if (!NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, Direction.UP)).isCanceled() && !level.getBlockState(pos).isAir()) {
			level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			println("Broke " + pos);
		}
	}

	private Entity entityInFront() {
		Direction facing = player.getDirection();
		// A new entity is made for each command, 1.5 blocks ahead along the player's horizontal
		// facing with pitch ignored, where the game targets whatever entity the crosshair hits.
		Entity entity = new Entity(player.level());
		entity.moveTo(player.getX() + facing.getStepX() * 1.5, player.getY(), player.getZ() + facing.getStepZ() * 1.5, 0.0F, 0.0F);
		return entity;
	}

	/**
	 * Offers the fluid to the main hand's item as another mod's tank would, and on an executed
	 * fill puts the handler's container back in the hand.
	 */
	private void fill(String[] words) {
		List<String> options = List.of(words).subList(2, words.length);
		boolean simulate = options.contains("sim");
		Fluid fluid = BuiltInRegistries.FLUID.get(ResourceLocation.tryParse(options.stream().filter(option -> !option.equals("sim")).findFirst().orElse(EXPERIENCE.toString())));
		IFluidHandlerItem handler = player.getMainHandItem().getCapability(Capabilities.FluidHandler.ITEM);
		if (handler == null) {
			println("The main hand's item has no fluid handler");
			return;
		}
		int filled = handler.fill(new FluidStack(fluid, Integer.parseInt(words[1])), simulate ? IFluidHandler.FluidAction.SIMULATE : IFluidHandler.FluidAction.EXECUTE);
		if (!simulate)
			player.setItemInHand(InteractionHand.MAIN_HAND, handler.getContainer());
		println("Filled " + filled + " of " + words[1] + " " + fluid + (simulate ? " (simulated)" : "") + "; main: " + player.getMainHandItem());
	}

	private void registerExperience() {
		// Registering after the mod has loaded works here, where the game's built-in registries
		// are frozen by then and would refuse it.
		if (!BuiltInRegistries.FLUID.containsKey(EXPERIENCE))
			BuiltInRegistries.FLUID.register(EXPERIENCE, new Fluid());
		println("Fluid " + EXPERIENCE + " registered");
	}

	private void showTab() {
		for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
			CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
			println("Tab " + id + " \"" + tab.getDisplayName().getString() + "\", icon " + tab.getIconItem().getItem());
			List<ItemStack> items = tab.getDisplayItems();
			for (int i = 0; i < items.size(); i++) {
				Item item = items.get(i).getItem();
				println(String.format("%d. %s \"%s\": stacks to %d, %s%s%s", i + 1, item, Component.translatable(item.getDescriptionId()).getString(), item.getDefaultMaxStackSize(),
						item.getRarity().name().toLowerCase(Locale.ROOT), item.getMaxDamage() > 0 ? ", " + item.getMaxDamage() + " uses" : "", item.isFireResistant() ? ", fire resistant" : ""));
			}
		}
	}

	/**
	 * Builds one of the mod's payload records from the values given, in the order of its fields,
	 * and sends it to the server.
	 */
	private void send(String line) throws ReflectiveOperationException {
		List<String> values = new ArrayList<>();
		for (Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line); matcher.find();)
			values.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
		for (String className : mod.payloadClasses()) {
			Class<?> type = Class.forName(className, true, Console.class.getClassLoader());
			ResourceLocation id = ((CustomPacketPayload.Type<?>) type.getField("TYPE").get(null)).id();
			if (!values.get(1).equals(id.toString()) && !values.get(1).equals(id.getPath()))
				continue;
			RecordComponent[] fields = type.getRecordComponents();
			Object[] arguments = new Object[fields.length];
			Class<?>[] fieldTypes = new Class<?>[fields.length];
			for (int i = 0; i < fields.length; i++) {
				fieldTypes[i] = fields[i].getType();
				String value = values.get(i + 2);
				arguments[i] = fieldTypes[i] == int.class ? Integer.parseInt(value) : fieldTypes[i] == boolean.class ? Boolean.parseBoolean(value) : value;
			}
			CustomPacketPayload payload = (CustomPacketPayload) type.getConstructor(fieldTypes).newInstance(arguments);
			PacketDistributor.sendToServer(payload);
			println("Sent " + payload);
			return;
		}
		throw new IllegalArgumentException("Unknown payload " + values.get(1));
	}

	/**
	 * Custom data given as JSON: objects become compounds, arrays lists of compounds, numbers ints
	 * and the rest strings.
	 */
	private static CompoundTag compound(JsonObject json) {
		CompoundTag tag = new CompoundTag();
		json.entrySet().forEach(entry -> {
			JsonElement value = entry.getValue();
			if (value.isJsonObject()) {
				tag.put(entry.getKey(), compound(value.getAsJsonObject()));
			} else if (value.isJsonArray()) {
				ListTag list = new ListTag();
				value.getAsJsonArray().forEach(element -> list.add(compound(element.getAsJsonObject())));
				tag.put(entry.getKey(), list);
			} else if (value.getAsJsonPrimitive().isNumber()) {
				tag.putInt(entry.getKey(), value.getAsInt());
			} else {
				tag.putString(entry.getKey(), value.getAsString());
			}
		});
		return tag;
	}

	private Screen screen() {
		if (client == null || client.screen == null)
			throw new IllegalStateException("No screen is open");
		return client.screen;
	}

	private static BlockPos pos(String[] words) {
		return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	private ServerLevel level(String name) {
		ServerLevel level = server.getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.tryParse(name)));
		if (level == null)
			throw new IllegalArgumentException("Unknown dimension " + name);
		return level;
	}

	/**
	 * An id without a namespace is looked up in the mod's namespace, then in minecraft's.
	 */
	private <T> T lookup(Registry<T> registry, String name) {
		for (String candidate : name.contains(":") ? List.of(name) : List.of(mod.modId() + ":" + name, "minecraft:" + name)) {
			ResourceLocation id = ResourceLocation.tryParse(candidate);
			if (id != null && registry.containsKey(id))
				return registry.get(id);
		}
		throw new IllegalArgumentException("Unknown id " + name);
	}

	private void println(String line) {
		out.append(line).append('\n');
	}
}
