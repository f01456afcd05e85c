/*
 * Pins the wire format of each payload codec with a hex dump and a round trip. Then it sends
 * impossible requests through the console and checks the server's refusal text, that the gun keeps
 * no destination, and the cap on saved entries.
 */
package net.mcreator.eksans_portal_gun.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import net.minecraft.network.codec.StreamCodec;
import org.junit.jupiter.api.Test;

class NetworkTest {
	/**
	 * Encodes the payload, records the bytes, then decodes from the same buffer. The result must
	 * equal the input and every byte must be consumed, so a codec that writes a field it never
	 * reads fails here.
	 */
	private static <T> String wire(StreamCodec<ByteBuf, T> codec, T payload) {
		ByteBuf buffer = Unpooled.buffer();
		codec.encode(buffer, payload);
		String hex = ByteBufUtil.hexDump(buffer);
		assertEquals(payload, codec.decode(buffer));
		assertEquals(0, buffer.readableBytes());
		return hex;
	}

	private static String text(String value) {
		// Builds the expected string encoding: a VarInt length followed by the UTF-8 bytes. The
		// length is written as a single hex byte of the char count, which only matches ASCII text
		// under 128 characters.
		return String.format("%02x", value.length()) + ByteBufUtil.hexDump(value.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void payloadsAreWrittenInTheirFieldOrder() {
		// VarInts carry seven bits per byte, with the high bit marking that more bytes follow. -1
		// is written as its unsigned 32-bit form ffffffff0f and 64 is 40. 300 becomes ac02: its
		// low seven bits 0x2c gain the 0x80 flag, then 300 >> 7 = 2. Booleans are one byte, 01 or
		// 00.
		assertEquals(text("minecraft:overworld") + "ffffffff0f" + "40" + "ac02" + text("Home") + "01",
				wire(PortalGunSaveDestinationPayload.STREAM_CODEC, new PortalGunSaveDestinationPayload("minecraft:overworld", -1, 64, 300, "Home", true)));
		// 127 is the largest one-byte VarInt (7f), and 128 is the smallest two-byte one (8001).
		assertEquals(text("minecraft:the_end") + "05" + "7f" + "8001" + "00",
				wire(PortalGunSetTemporaryDestinationPayload.STREAM_CODEC, new PortalGunSetTemporaryDestinationPayload("minecraft:the_end", 5, 127, 128, false)));
		assertEquals("02" + text("Cave") + "01", wire(PortalGunRenameDestinationPayload.STREAM_CODEC, new PortalGunRenameDestinationPayload(2, "Cave", true)));
		assertEquals("030100", wire(PortalGunDestinationActionPayload.STREAM_CODEC, new PortalGunDestinationActionPayload(3, true, false)));
		assertEquals("00" + text("No"), wire(PortalGunSaveResultPayload.STREAM_CODEC, new PortalGunSaveResultPayload(false, "No")));
		assertEquals("01", wire(PortalGunClosePayload.STREAM_CODEC, new PortalGunClosePayload(true)));
	}

	@Test
	void theServerRefusesRequestsItCannotCarryOut() throws ReflectiveOperationException {
		Game game = new Game();
		game.run("give portal_gun");
		// Each pair is a request line and the refusal expected for it. An uppercase ID does not
		// parse, the_moon is not a dimension, y 256 is above the nether's build height, and x
		// 30000000 is past the world border. The offhand flag fails because the gun is in the main
		// hand, 33 letters exceed the name limit, and index 0 does not exist while nothing is
		// saved.
		String[][] refusals = { { "save_portal_destination Minecraft:Overworld 0 64 0 a false", "Invalid dimension ID" },
				{ "save_portal_destination minecraft:the_moon 0 64 0 a false", "That dimension is not available on this server" },
				{ "set_temporary_destination minecraft:the_nether 0 256 0 false", "Y coordinate is outside that dimension's build height" },
				{ "save_portal_destination minecraft:overworld 30000000 64 0 a false", "Coordinates are outside that dimension's world border" },
				{ "save_portal_destination minecraft:overworld 0 64 0 a true", "Hold the Portal Gun while saving" },
				{ "save_portal_destination minecraft:overworld 0 64 0 \"" + "n".repeat(33) + "\" false", "That name is too long" },
				{ "rename_portal_destination 0 b false", "That saved destination no longer exists" } };
		for (String[] refusal : refusals) {
			String printed = game.run("send " + refusal[0]);
			assertTrue(printed.contains("action bar: " + refusal[1]), printed);
		}
		assertFalse(game.run("inv").contains("destination"), "nothing was kept");
		// Sixteen saved entries fill the gun, so the save that follows is refused at the maximum.
		StringBuilder full = new StringBuilder("\"destinations\":[");
		for (int i = 0; i < 16; i++)
			full.append(i > 0 ? "," : "").append(Game.destination("minecraft:overworld", i, 64, 0, "d" + i));
		game.run(Game.give("portal_gun", full + "]"));
		String printed = game.run("send save_portal_destination minecraft:overworld 0 64 0 a false");
		assertTrue(printed.contains("action bar: The Portal Gun already has the maximum of 16 destinations"), printed);
	}
}
