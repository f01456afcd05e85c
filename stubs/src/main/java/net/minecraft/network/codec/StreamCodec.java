// Plain stand-in for Minecraft 1.21.1's StreamCodec: writes a value to a buffer and reads it back, field by field in composite order.
package net.minecraft.network.codec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {
	V decode(B buffer);

	void encode(B buffer, V value);

	static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, Function<T1, C> factory) {
		return of(List.of(codec1), List.of(getter1), values -> factory.apply(cast(values[0])));
	}

	static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, StreamCodec<? super B, T2> codec2,
			Function<C, T2> getter2, BiFunction<T1, T2, C> factory) {
		return of(List.of(codec1, codec2), List.of(getter1, getter2), values -> factory.apply(cast(values[0]), cast(values[1])));
	}

	static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, StreamCodec<? super B, T2> codec2,
			Function<C, T2> getter2, StreamCodec<? super B, T3> codec3, Function<C, T3> getter3, Function3<T1, T2, T3, C> factory) {
		return of(List.of(codec1, codec2, codec3), List.of(getter1, getter2, getter3), values -> factory.apply(cast(values[0]), cast(values[1]), cast(values[2])));
	}

	/**
	 * No four-field overload of composite is declared here, unlike Minecraft's StreamCodec, so a
	 * four-field payload cannot use composite against this stub.
	 */
	static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, StreamCodec<? super B, T2> codec2,
			Function<C, T2> getter2, StreamCodec<? super B, T3> codec3, Function<C, T3> getter3, StreamCodec<? super B, T4> codec4, Function<C, T4> getter4,
			StreamCodec<? super B, T5> codec5, Function<C, T5> getter5, Function5<T1, T2, T3, T4, T5, C> factory) {
		return of(List.of(codec1, codec2, codec3, codec4, codec5), List.of(getter1, getter2, getter3, getter4, getter5),
				values -> factory.apply(cast(values[0]), cast(values[1]), cast(values[2]), cast(values[3]), cast(values[4])));
	}

	static <B, C, T1, T2, T3, T4, T5, T6> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, StreamCodec<? super B, T2> codec2,
			Function<C, T2> getter2, StreamCodec<? super B, T3> codec3, Function<C, T3> getter3, StreamCodec<? super B, T4> codec4, Function<C, T4> getter4,
			StreamCodec<? super B, T5> codec5, Function<C, T5> getter5, StreamCodec<? super B, T6> codec6, Function<C, T6> getter6,
			Function6<T1, T2, T3, T4, T5, T6, C> factory) {
		return of(List.of(codec1, codec2, codec3, codec4, codec5, codec6), List.of(getter1, getter2, getter3, getter4, getter5, getter6),
				values -> factory.apply(cast(values[0]), cast(values[1]), cast(values[2]), cast(values[3]), cast(values[4]), cast(values[5])));
	}

	@SuppressWarnings("unchecked")
	private static <T> T cast(Object value) {
		return (T) value;
	}

	/**
	 * This private of takes parallel lists of codecs and getters, whereas Minecraft's public
	 * StreamCodec.of takes an encoder and a decoder.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static <B, C> StreamCodec<B, C> of(List<? extends StreamCodec> codecs, List<? extends Function> getters, Function<Object[], C> factory) {
		return new StreamCodec<>() {
			@Override
			public C decode(B buffer) {
				Object[] values = new Object[codecs.size()];
				for (int i = 0; i < values.length; i++)
					values[i] = codecs.get(i).decode(buffer);
				return factory.apply(values);
			}

			@Override
			public void encode(B buffer, C value) {
				for (int i = 0; i < codecs.size(); i++)
					codecs.get(i).encode(buffer, getters.get(i).apply(value));
			}
		};
	}

	/**
	 * Minecraft's composite takes DataFixerUpper's Function3, Function5 and Function6, not these
	 * nested interfaces.
	 */
	interface Function3<T1, T2, T3, R> {
		R apply(T1 t1, T2 t2, T3 t3);
	}

	interface Function5<T1, T2, T3, T4, T5, R> {
		R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
	}

	interface Function6<T1, T2, T3, T4, T5, T6, R> {
		R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
	}
}
