/*
 * Checks start-up. The mod constructor runs and registers one block, eleven items and one tab, the
 * portal block prints its state with tint none, and the tab lists its items in order with stack
 * size, rarity, uses and fire resistance. A dedicated-server start must load none of the named
 * client classes, while the server network handler still answers a save.
 */
package net.mcreator.eksans_portal_gun.portal;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadingTest {
	@Test
	void loadsTheBlockTheItemsAndTheTab() throws ReflectiveOperationException {
		Game game = new Game();
		assertTrue(game.started.contains("Constructed net.mcreator.eksans_portal_gun.EksansPortalGunMod"), game.started);
		assertTrue(game.started.contains("Registered 1 block(s), 11 item(s) and 1 creative tab(s) of eksans_portal_gun"), game.started);
		// The set line places the portal block with the state printed here; tint none gives white
		// #FFFFFF through getTintColor.
		assertTrue(game.run("set 0 64 0 portal", "block 0 64 0").contains("0 64 0: eksans_portal_gun:portal[facing=north,hinge=left,open=true,powered=true,half=upper,"
				+ "portal_tint=none] colour #FFFFFF"));
		assertTrue(game.run("tab").contains("""
				Tab eksans_portal_gun:eksans_portal_gun_tab "Eksans Portal Gun", icon eksans_portal_gun:portal_gun
				1. eksans_portal_gun:portal_gun "Portal Gun": stacks to 1, rare, 20 uses
				2. eksans_portal_gun:empty_portal_gun "Empty Portal Gun": stacks to 1, epic
				3. eksans_portal_gun:portal_gun_base "Portal Gun Base": stacks to 64, common
				4. eksans_portal_gun:portal_fluid_cartridge "Portal Fluid Cartridge": stacks to 64, common
				5. eksans_portal_gun:portal_fluid_dispenser "Portal Fluid Dispenser": stacks to 64, common
				6. eksans_portal_gun:portal_fluid_dispenser_part "Portal Fluid Dispenser Part": stacks to 64, common
				7. eksans_portal_gun:toy_portal_gun "Toy Portal Gun": stacks to 1, uncommon, 5 uses, fire resistant
				8. eksans_portal_gun:prime_portal_gun "Prime Portal Gun": stacks to 1, epic, 40 uses
				9. eksans_portal_gun:portal_pellet "Portal Pellet": stacks to 10, uncommon
				10. eksans_portal_gun:empty_prime_portal_gun "Empty Prime Portal Gun": stacks to 1, epic
				11. eksans_portal_gun:empty_toy_portal_gun "Empty Toy Portal Gun": stacks to 1, uncommon
				"""));
	}

	@Test
	void aDedicatedServerLoadsNoClientClassAndStillSendsTheSaveResult() throws ReflectiveOperationException {
		Game game = new Game("--dedicated");
		// Each class is checked by name through the session, so the check itself loads nothing.
		for (String clientClass : new String[] { "client.PortalGunColorHandlers", "portal.PortalGunInteractionEvents", "portal.PortalGunClientNetwork",
				"portal.PortalDestinationScreen" })
			assertFalse(game.isLoaded("net.mcreator.eksans_portal_gun." + clientClass), clientClass);
		assertTrue(game.started.contains("Subscribed net.mcreator.eksans_portal_gun.portal.PortalGunServerNetwork on the mod bus"), game.started);
		// The send arguments follow the save payload's field order: dimension, x, y, z, name and
		// the offhand flag. The reply comes back to the client as a save-result payload.
		String printed = game.run("give portal_gun", "send save_portal_destination minecraft:overworld 0 64 9 Home false");
		assertTrue(printed.contains("sent to the client: PortalGunSaveResultPayload[success=true, message=Destination saved]"), printed);
	}
}
