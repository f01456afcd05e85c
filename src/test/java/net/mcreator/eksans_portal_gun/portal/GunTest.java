/*
 * Plays the gun items through the console: tinting portals with a dye held in the offhand, keeping
 * tint state names independent of the default locale, reloading the toy gun with pellets, and
 * refilling damaged guns with experience fluid through their fluid handler. Each test reads the
 * action bar, inventory and block lines the game prints.
 */
package net.mcreator.eksans_portal_gun.portal;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class GunTest {
	@Test
	void aDyedGunTintsThePortalsItOpensAndLimeResetsIt() throws ReflectiveOperationException {
		Game game = new Game();
		// Using the gun with red dye in the offhand spends the dye and records the colour on the
		// gun. The next use on 0 63 3 opens a pair whose halves both carry portal_tint=red,
		// coloured with the dye's texture diffuse colour as PortalTint.getTintColor returns it.
		String printed = game.run(Game.gunToZ10(), "give red_dye 1 off", "use", "inv", "use 0 63 3 up", "block 0 64 3", "block 0 65 10");
		assertTrue(printed.contains("action bar: Portal color set to red\n"), printed);
		assertTrue(printed.contains("portal_color:14}}]\noff: empty"), "the dye is used up");
		assertTrue(printed.contains("0 64 3: eksans_portal_gun:portal[facing=south,hinge=left,open=true,powered=false,half=lower,portal_tint=red] colour #B02E26"), printed);
		assertTrue(printed.contains("half=upper,portal_tint=red] colour #B02E26"), printed);
		// The 20 ticks wait out the use cooldown left by the previous opening. Lime dye clears the
		// tint, so the new pair gets none and plain white #FFFFFF.
		printed = game.run("give lime_dye 1 off", "use", "tick 20", "use 0 63 6 up", "block 0 64 6");
		assertTrue(printed.contains("action bar: Portal color reset to default"), printed);
		assertTrue(printed.contains("half=lower,portal_tint=none] colour #FFFFFF"), printed);
	}

	@Test
	void theTintKeepsItsStateNameUnderATurkishLocale() throws ReflectiveOperationException {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.forLanguageTag("tr-TR"));
		try {
			// Giving air to the offhand empties it, so the following use opens a pair instead of
			// applying dye again.
			String printed = new Game().run(Game.gunToZ10(), "give light_blue_dye 1 off", "use", "give air 1 off", "use 0 63 3 up", "block 0 64 3");
			assertTrue(printed.contains("half=lower,portal_tint=light_blue] colour #3AB3DA"), printed);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	void aPelletReloadsAnEmptyOrPartUsedToyGun() throws ReflectiveOperationException {
		Game game = new Game();
		// The first sneaking use turns the empty toy gun into a toy gun at damage 4/5, which is
		// one use of five, and the second use drops it to 3/5. Each reload costs one pellet.
		String printed = game.run("give empty_toy_portal_gun", "give portal_pellet 3 off", "sneak on", "use", "inv", "use", "inv");
		assertTrue(printed.contains("action bar: Toy Portal Gun loaded for 1 use\nmain: eksans_portal_gun:toy_portal_gun x1 damage 4/5\noff: eksans_portal_gun:portal_pellet x2"),
				printed);
		assertTrue(printed.contains("main: eksans_portal_gun:toy_portal_gun x1 damage 3/5\noff: eksans_portal_gun:portal_pellet x1"), printed);
		// A fresh toy gun at damage 0/5 is already full, so it refuses the reload and the last
		// pellet stays.
		printed = game.run("give toy_portal_gun", "use", "inv");
		assertTrue(printed.contains("action bar: The Toy Portal Gun is already loaded\nmain: eksans_portal_gun:toy_portal_gun x1 damage 0/5\n"
				+ "off: eksans_portal_gun:portal_pellet x1"), printed);
	}

	@Test
	void experienceFluidRefillsGuns() throws ReflectiveOperationException {
		// With --experience the experience fluid exists. The pair opened first leaves the gun at
		// 1/20, so the 120 offered only takes 50 to repair it. An empty prime gun given 50 becomes
		// a prime gun at 39/40, which is one use.
		Game game = new Game("--experience");
		String printed = game.run(Game.gunToZ10(), "use 0 63 3 up", "fill 120", "give empty_prime_portal_gun", "fill 50");
		assertTrue(printed.contains("Filled 50 of 120 create_enchantment_industry:experience; main: eksans_portal_gun:portal_gun x1 damage 0/20"), printed);
		assertTrue(printed.contains("Filled 50 of 50 create_enchantment_industry:experience; main: eksans_portal_gun:prime_portal_gun x1 damage 39/40"), printed);
	}

	@Test
	void theFluidHandlerRefusesWhatItCannotTake() throws ReflectiveOperationException {
		Game game = new Game();
		// Without the experience option there is no experience fluid, so the fill offers
		// minecraft:empty and nothing is taken.
		assertTrue(game.run("give empty_portal_gun", "fill 50").contains("Filled 0 of 50 minecraft:empty; main: eksans_portal_gun:empty_portal_gun x1"),
				"no experience fluid without the other mod");
		game.run("xp");
		String printed = game.run("fill 49", "fill 50 minecraft:water", "fill 50 sim", "give portal_gun", "fill 50", "give empty_toy_portal_gun", "fill 50");
		// After xp the fills name the experience fluid. 49 is under the 50 that one use costs, so
		// nothing is taken, and water is refused. The simulated fill reports 50 but leaves the
		// empty gun unchanged.
		assertTrue(printed.contains("Filled 0 of 49 create_enchantment_industry:experience; main: eksans_portal_gun:empty_portal_gun x1\n"), printed);
		assertTrue(printed.contains("Filled 0 of 50 minecraft:water; main: eksans_portal_gun:empty_portal_gun x1\n"), printed);
		assertTrue(printed.contains("Filled 50 of 50 create_enchantment_industry:experience (simulated); main: eksans_portal_gun:empty_portal_gun x1\n"), printed);
		// An undamaged gun takes nothing, and toy guns have no fluid handler at all.
		assertTrue(printed.contains("Filled 0 of 50 create_enchantment_industry:experience; main: eksans_portal_gun:portal_gun x1 damage 0/20\n"), "an undamaged gun");
		assertTrue(printed.contains("The main hand's item has no fluid handler"), "toy guns");
	}
}
