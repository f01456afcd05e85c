/*
 * Drives the destination screen through the game console. A sneaking use on a block opens the
 * screen, and widget clicks and typed keys edit it. Each test checks both the printed screen and
 * the gun's data in the inventory, which confirms the server applied the same change. The helpers
 * build a game with the screen open, optionally switched to its saved list, and give guns that
 * already hold saved destinations.
 */
package net.mcreator.eksans_portal_gun.portal;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DestinationScreenTest {
	/**
	 * The gun argument is a console line that gives the gun; a sneaking use on the top face of 0
	 * 63 3 then opens the screen.
	 */
	private static Game openScreen(String gun) throws ReflectiveOperationException {
		Game game = new Game();
		game.run(gun, "sneak on", "use 0 63 3 up");
		return game;
	}

	private static Game openSaves(String gun) throws ReflectiveOperationException {
		Game game = openScreen(gun);
		game.click("Open saves");
		return game;
	}

	/**
	 * Builds the destinations member for Game.give, with entry i at x = i, y 64, z 20. For
	 * example, saved("a", "b") puts b at 1 64 20, which the rename test reads back.
	 */
	private static String saved(String... names) {
		StringBuilder list = new StringBuilder("\"destinations\":[");
		for (int i = 0; i < names.length; i++)
			list.append(i > 0 ? "," : "").append(Game.destination("minecraft:overworld", i, 64, 20, names[i]));
		return list.append("]").toString();
	}

	@Test
	void sneakRightClickOpensTheScreenWhereThePlayerStandsAndUseSetsTheTemporaryDestination() throws ReflectiveOperationException {
		Game game = new Game();
		// The player stands at 5.5 64 -7.5 while the clicked block is 5 63 -4. The fields read 5,
		// 64, -8, so the screen fills in the block the player stands in: -7.5 floors to -8.
		String printed = game.run("tp 5.5 64 -7.5 the_nether", "give portal_gun", "sneak on", "use 5 63 -4 up", "screen");
		assertTrue(printed.contains("Screen opened: Portal destinations"), printed);
		assertTrue(printed.contains("EditBox [159,117 164x20] \"5\"\nEditBox [159,137 164x20] \"64\"\nEditBox [159,157 164x20] \"-8\""), printed);
		assertTrue(printed.contains("text \"minecraft:the_nether\""), printed);
		// Use closes the screen and stores the fields as the gun's temporary destination, named
		// unnamed because the name field was left untouched.
		assertTrue(game.click("Use").contains("Screen closed"));
		assertTrue(game.run("inv").contains("temporary_destination:{dimension:\"minecraft:the_nether\",x:5,y:64,z:-8,name:\"unnamed\"}"));
	}

	@Test
	void saveAddsTheDestinationOnTheServerAndInTheOpenList() throws ReflectiveOperationException {
		Game game = openScreen("give portal_gun");
		// Clicking the name field focuses it, and back 7 erases the seven letters of unnamed
		// before the new name is typed.
		game.click("unnamed");
		game.run("back 7", "type Home");
		game.click("Open saves");
		// Save sends the entry to the server. Both the open list and the gun gain it, marked
		// selected with > on screen and with selected_destination 0 on the gun.
		game.click("Save");
		String printed = game.run("screen", "inv");
		assertTrue(printed.contains("text \"> Home\" at 105,60") && printed.contains("text \"0, 64, 0  ·  overworld\""), printed);
		assertTrue(printed.contains("text \"Destination saved\""), printed);
		assertTrue(printed.contains("destinations:[{dimension:\"minecraft:overworld\",x:0,y:64,z:0,name:\"Home\"}],selected_destination:0"), printed);
	}

	@Test
	void savedDestinationsArePagedSelectedAndDeleted() throws ReflectiveOperationException {
		Game game = openSaves(Game.give("portal_gun", saved("a", "b", "c", "d", "e")));
		String printed = game.run("screen");
		assertTrue(printed.contains("text \"> a\"") && printed.contains("text \"d\"") && !printed.contains("text \"e\""), printed);
		// The list shows four entries per page: with five saved, a to d fill the first page and e
		// sits on the second, so < is inactive and > is live.
		assertTrue(printed.contains("\"<\" inactive") && printed.contains("\">\"\n"), "the next page is there");
		game.click(">");
		game.click("");
		printed = game.run("screen", "inv");
		assertTrue(printed.contains("text \"> e\"") && !printed.contains("text \"a\""), printed);
		assertTrue(printed.contains("selected_destination:4"), "the server selects it too");
		// Deleting e, the selected last entry, moves the selection to the new last entry, d at
		// index 3. The list falls back to the first page, where a shows again.
		game.click("Delete");
		printed = game.run("screen", "inv");
		assertTrue(printed.contains("text \"> d\"") && printed.contains("text \"a\"") && !printed.contains("\"e\""), printed);
		assertTrue(printed.contains("name:\"d\"}],selected_destination:3"), printed);
	}

	@Test
	void renamingASavedDestination() throws ReflectiveOperationException {
		Game game = openSaves(Game.give("portal_gun", saved("a", "b") + ",\"selected_destination\":1"));
		// The first Rename click turns the selected row b into an editable field. Erasing its one
		// letter and typing Cave, then clicking Rename again, commits the new name for index 1.
		game.click("Rename");
		game.click("b");
		game.run("back 1", "type Cave");
		game.click("Rename");
		String printed = game.run("screen", "inv");
		assertTrue(printed.contains("text \"Saved destinations\"") && printed.contains("text \"> Cave\""), printed);
		assertTrue(printed.contains("{dimension:\"minecraft:overworld\",x:1,y:64,z:20,name:\"Cave\"}],selected_destination:1"), printed);
	}

	@Test
	void theScreenRefusesCoordinatesThatAreNotWholeNumbers() throws ReflectiveOperationException {
		Game game = openScreen("give portal_gun");
		// Focuses the first field showing 0 and replaces that character with a lone minus sign,
		// which is not a whole number.
		game.click("0");
		game.run("back 1", "type -");
		String printed = game.click("Use") + game.run("screen", "inv");
		assertTrue(printed.contains("text \"Enter whole numbers for X, Y, and Z\""), printed);
		// The screen stays open and the gun gains no temporary destination, so the bad value never
		// reaches the gun's data.
		assertFalse(printed.contains("Screen closed") || printed.contains("temporary_destination"), printed);
	}
}
