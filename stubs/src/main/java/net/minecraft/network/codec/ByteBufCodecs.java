// Plain stand-in for Minecraft 1.21.1's ByteBufCodecs: booleans, VarInts and length-prefixed UTF-8 strings on a Netty buffer.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;
import java.util.function.Function;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
	private static final int MAX_STRING_LENGTH = 32767;

	public static final StreamCodec<ByteBuf, Boolean> BOOL = of(ByteBuf::readBoolean, ByteBuf::writeBoolean);
	/**
	 * Seven bits a byte, low bits first, with the top bit set on every byte but the last: 0 to 127
	 * take one byte, and any negative value five.
	 */
	public static final StreamCodec<ByteBuf, Integer> VAR_INT = of(ByteBufCodecs::readVarInt, ByteBufCodecs::writeVarInt);
	public static final StreamCodec<ByteBuf, String> STRING_UTF8 = of(buffer -> {
		int length = readVarInt(buffer);
		if (length > MAX_STRING_LENGTH * 3 || length > buffer.readableBytes())
			throw new IllegalStateException("Bad string length " + length);
		String text = buffer.toString(buffer.readerIndex(), length, StandardCharsets.UTF_8);
		buffer.skipBytes(length);
		return text;
	}, (buffer, text) -> {
		if (text.length() > MAX_STRING_LENGTH)
			throw new IllegalStateException("String too long: " + text.length());
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		writeVarInt(buffer, bytes.length);
		buffer.writeBytes(bytes);
	});

	private ByteBufCodecs() {
	}

	private static int readVarInt(ByteBuf buffer) {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte next = buffer.readByte();
			value |= (next & 0x7F) << shift;
			if ((next & 0x80) == 0)
				return value;
		}
		throw new IllegalStateException("VarInt too big");
	}

	private static void writeVarInt(ByteBuf buffer, int value) {
		while ((value & ~0x7F) != 0) {
			buffer.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		buffer.writeByte(value);
	}

	private static <V> StreamCodec<ByteBuf, V> of(Function<ByteBuf, V> decoder, BiConsumer<ByteBuf, V> encoder) {
		return new StreamCodec<>() {
			@Override
			public V decode(ByteBuf buffer) {
				return decoder.apply(buffer);
			}

			@Override
			public void encode(ByteBuf buffer, V value) {
				encoder.accept(buffer, value);
			}
		};
	}
}
