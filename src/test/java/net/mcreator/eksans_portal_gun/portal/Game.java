package net.mcreator.eksans_portal_gun.portal;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.neoforged.fml.loading.Launcher;

/**
 * The mod as the stand-in launcher starts it, played through the console.
 */
final class Game {
	private final Launcher.Session session;
	final String started;

	Game(String... options) throws ReflectiveOperationException {
		session = Launcher.start(options);
		started = session.run(null);
	}

	/**
	 * Runs the console lines in order and gives all that they printed.
	 */
	String run(String... lines) {
		StringBuilder printed = new StringBuilder();
		for (String line : lines)
			printed.append(session.run(line));
		return printed.toString();
	}

	/**
	 * Clicks the middle of the open screen's widget with this label.
	 */
	String click(String label) {
		Matcher widget = Pattern.compile("\\[(\\d+),(\\d+) (\\d+)x(\\d+)] \"" + Pattern.quote(label) + "\"").matcher(run("screen"));
		assertTrue(widget.find(), "no widget " + label);
		int x = Integer.parseInt(widget.group(1)) + Integer.parseInt(widget.group(3)) / 2;
		int y = Integer.parseInt(widget.group(2)) + Integer.parseInt(widget.group(4)) / 2;
		return run("click " + x + " " + y);
	}

	boolean isLoaded(String className) {
		return session.isLoaded(className);
	}

	/**
	 * A console line that puts a gun in the main hand with the mod's custom data, given as the
	 * JSON members of its compound.
	 */
	static String give(String item, String modData) {
		return "give " + item + " 1 {\"eksans_portal_gun\":{" + modData + "}}";
	}

	static String destination(String dimension, int x, int y, int z, String name) {
		return String.format("{\"dimension\":\"%s\",\"x\":%d,\"y\":%d,\"z\":%d,\"name\":\"%s\"}", dimension, x, y, z, name);
	}

	/**
	 * A portal gun whose temporary destination is 0 64 10 in the overworld.
	 */
	static String gunToZ10() {
		return give("portal_gun", "\"temporary_destination\":" + destination("minecraft:overworld", 0, 64, 10, "t"));
	}
}
