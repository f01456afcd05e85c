// Plain stand-in for NeoForge 21.1's PacketDistributor and its one connection: a payload is encoded with its registered codec
// when sent, and decoded and handled on the receiving side's next tick.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PacketDistributor {
	private static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();
	private static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();
	private static final List<Runnable> SERVER_INBOX = new ArrayList<>();
	private static final List<Runnable> CLIENT_INBOX = new ArrayList<>();
	/**
	 * The two ends of the connection, set by the host: the client end is null on a dedicated
	 * server, where what is sent to the player is kept in SENT_TO_REMOTE, as a remote client
	 * would receive it.
	 */
	public static ServerPlayer serverPlayer;
	public static Player clientPlayer;
	public static final List<CustomPacketPayload> SENT_TO_REMOTE = new ArrayList<>();

	private PacketDistributor() {
	}

	public static <T extends CustomPacketPayload> void register(boolean toServer, CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec,
			IPayloadHandler<T> handler) {
		if (TO_SERVER.containsKey(type.id()) || TO_CLIENT.containsKey(type.id()))
			throw new IllegalStateException("Payload " + type.id() + " is already registered");
		(toServer ? TO_SERVER : TO_CLIENT).put(type.id(), new Registration<>(codec, handler));
	}

	public static void sendToServer(CustomPacketPayload payload) {
		send(TO_SERVER, payload, SERVER_INBOX, true);
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		send(TO_CLIENT, payload, CLIENT_INBOX, false);
	}

	/**
	 * Runs, on the receiving side's tick, what was sent to that side before it.
	 */
	public static void deliver(boolean toServer) {
		List<Runnable> inbox = toServer ? SERVER_INBOX : CLIENT_INBOX;
		List<Runnable> due = new ArrayList<>(inbox);
		inbox.clear();
		due.forEach(Runnable::run);
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void send(Map<ResourceLocation, Registration<?>> registrations, CustomPacketPayload payload, List<Runnable> inbox,
			boolean toServer) {
		Registration<T> registration = (Registration<T>) registrations.get(payload.type().id());
		if (registration == null)
			throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be sent to the " + (toServer ? "server" : "client"));
		ByteBuf buffer = Unpooled.buffer();
		registration.codec().encode(buffer, (T) payload);
		inbox.add(() -> {
			T received = registration.codec().decode(buffer);
			Player receiver = toServer ? serverPlayer : clientPlayer;
			if (receiver == null)
				SENT_TO_REMOTE.add(received);
			else
				registration.handler().handle(received, () -> receiver);
		});
	}

	private record Registration<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
	}
}
