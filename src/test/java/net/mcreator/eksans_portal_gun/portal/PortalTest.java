/*
 * Plays portal opening and closing through the console. A use on a block face or into the air
 * opens a two-block pair at the hit spot and another at the gun's destination, spending one use.
 * The tests then check walking through, the cooldown, every way a pair closes, the refusals when
 * no pair can stand, and how the destination side avoids hazards.
 */
package net.mcreator.eksans_portal_gun.portal;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PortalTest {
	/**
	 * Action bar text printed when a pair opens; its five minutes are the 6,000 ticks the timed
	 * close below checks.
	 */
	private static final String OPENED = "action bar: Portal opened — it closes after 5 minutes";
	/**
	 * Block line prefix for a portal half as the pair places it: facing south, hinge left, open
	 * and not powered, with the half named after it.
	 */
	private static final String PORTAL = ": eksans_portal_gun:portal[facing=south,hinge=left,open=true,powered=false,half=";

	@Test
	void rightClickingABlockFaceOpensAPairAndSpendsAUse() throws ReflectiveOperationException {
		Game game = new Game();
		game.run(Game.gunToZ10());
		// Using the top face of 0 63 3 places the near halves at 0 64 3 and 0 65 3, and the far
		// halves at the temporary destination 0 64 10 and the block above it.
		assertTrue(game.run("use 0 63 3 up").contains(OPENED));
		String blocks = game.run("block 0 64 3", "block 0 65 3", "block 0 64 10", "block 0 65 10", "inv");
		for (String half : new String[] { "0 64 3" + PORTAL + "lower", "0 65 3" + PORTAL + "upper", "0 64 10" + PORTAL + "lower", "0 65 10" + PORTAL + "upper" })
			assertTrue(blocks.contains(half), blocks);
		assertTrue(blocks.contains("main: eksans_portal_gun:portal_gun x1 damage 1/20"), blocks);
		// A second use right away is refused by the cooldown. Twenty ticks later it works again
		// and reopens at the same two spots.
		assertFalse(game.run("use 0 63 6 up").contains(OPENED), "the cooldown holds");
		assertTrue(game.run("tick 20", "use 0 63 3 up").contains(OPENED), "the cooldown ends");
		blocks = game.run("block 0 64 3", "block 0 64 10");
		assertTrue(blocks.contains("0 64 3" + PORTAL + "lower") && blocks.contains("0 64 10" + PORTAL + "lower"), "re-opening keeps both spots: " + blocks);
	}

	@Test
	void rightClickingTheAirOpensAPairWhereTheServersRayHits() throws ReflectiveOperationException {
		Game game = new Game();
		// With no block clicked, the server casts its own ray along the view set by look 0 60. The
		// near portal appears at 0 64 1, and the only saved entry serves as the destination.
		game.run(Game.give("portal_gun", "\"destinations\":[" + Game.destination("minecraft:overworld", 0, 64, 10, "Saved") + "]"), "look 0 60");
		assertTrue(game.run("use").contains(OPENED));
		assertTrue(game.run("block 0 64 1").contains("0 64 1" + PORTAL + "lower"));
	}

	@Test
	void walkingIntoOnePortalArrivesAtTheOther() throws ReflectiveOperationException {
		Game game = new Game();
		game.run(Game.give("portal_gun", "\"temporary_destination\":" + Game.destination("minecraft:the_nether", 0, 64, 0, "t")), "use 0 63 3 up");
		// Stepping into the near portal moves the player to the nether at 0.50 64.00 1.50 with yaw
		// 180, the centre of the block just south of the far portal at 0 64 0.
		String printed = game.run("tp 0.5 64 3.3");
		assertTrue(printed.contains("Player at 0.50 64.00 1.50 in minecraft:the_nether, yaw 180"), printed);
	}

	@Test
	void thePairClosesOnEachWayOfClosing() throws ReflectiveOperationException {
		Game game = new Game();
		game.run(Game.gunToZ10());
		// Each closing is one console line, or several joined by |, and 20 ticks before each one
		// clear the cooldown so the pair can reopen. After tick 5998 the pair still stands, and
		// the check that follows finds both sides gone.
		for (String closing : new String[] { "hit 5 63 5", "attack", "hit", "tick 5998|block 0 64 3", "stop" }) {
			assertTrue(game.run("tick 20", "use 0 63 3 up").contains(OPENED), closing);
			String printed = game.run(closing.split("\\|"));
			if (closing.startsWith("tick"))
				assertTrue(printed.contains("0 64 3" + PORTAL + "lower"), "still open one tick before 6,000");
			assertTrue(game.run("block 0 64 3", "block 0 65 10").contains("0 64 3: minecraft:air\n0 65 10: minecraft:air"), closing);
		}
		game = new Game();
		// The replace moves the gun to the offhand. Breaking the upper half of the near portal
		// then removes the far portal too.
		game.run(Game.gunToZ10().replace(" 1 {", " 1 off {"), "use 0 63 3 up");
		assertTrue(game.run("hit 0 65 3").contains("Broke 0 65 3"));
		assertTrue(game.run("block 0 64 3", "block 0 64 10").contains("0 64 3: minecraft:air\n0 64 10: minecraft:air"));
	}

	@Test
	void theManagerRefusesWhereNoPairCanStand() throws ReflectiveOperationException {
		Game game = new Game();
		// Each refusal leaves the clicked spot as air and the gun undamaged at 0/20. The cases are
		// a gun with no destination, an unknown dimension under the older destination key, a
		// temporary destination at 0 64 4 beside the near portal at 0 64 3, and one at y 100 with
		// no safe spot nearby.
		String[][] refusals = {
				{ "give portal_gun", "No destination selected (Shift + right-click to choose one)" },
				{ Game.give("portal_gun", "\"destination\":" + Game.destination("minecraft:the_moon", 0, 64, 0, "m")), "That destination dimension is not available" },
				{ Game.give("portal_gun", "\"temporary_destination\":" + Game.destination("minecraft:overworld", 0, 64, 4, "n")),
						"The destination is too close to the portal you're opening" },
				{ Game.give("portal_gun", "\"temporary_destination\":" + Game.destination("minecraft:overworld", 0, 100, 0, "a")),
						"Couldn't find a safe portal spot near the saved destination" } };
		for (String[] refusal : refusals) {
			String printed = game.run(refusal[0], "use 0 63 3 up", "block 0 64 3", "inv");
			assertTrue(printed.contains("action bar: " + refusal[1] + "\n0 64 3: minecraft:air\nmain: eksans_portal_gun:portal_gun x1 damage 0/20"), printed);
		}
	}

	@Test
	void theDestinationPortalAvoidsAHazardousFloorAndWater() throws ReflectiveOperationException {
		// Magma under the destination or water inside it pushes the far pair to the neighbouring
		// spot -1 64 9, and nothing is placed at 0 64 10.
		for (String hazard : new String[] { "set 0 63 10 magma_block", "set 0 64 10 water" }) {
			Game game = new Game();
			String printed = game.run(hazard, Game.gunToZ10(), "use 0 63 3 up", "block 0 64 10", "block -1 64 9");
			assertTrue(printed.contains(OPENED) && printed.contains("-1 64 9" + PORTAL + "lower"), printed);
			assertFalse(printed.contains("0 64 10" + PORTAL), printed);
		}
	}
}
