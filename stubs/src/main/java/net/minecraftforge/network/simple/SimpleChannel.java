// Stand-in for Forge's SimpleChannel: each message is encoded to bytes, decoded and handled. The
// host has one client: a packet reaches it when its target is the client's player, or everyone.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import standin.Game;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(id, encoder, decoder, handler);
        byType.put(type, message);
        byId.put(id, message);
        Game.MESSAGES.add(type);
    }

    public <M> void sendToServer(M message) {
        ServerPlayer sender = Game.clientServerPlayer();
        if (sender != null) deliver(message, sender);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer client = Game.clientServerPlayer();
        if (client != null && target.reaches(client)) deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> out = (Message<M>) byType.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("unregistered message " + message.getClass().getName());
        ByteBuf bytes = Unpooled.buffer();
        bytes.writeByte(out.id());
        out.encoder().accept(message, new FriendlyByteBuf(bytes));
        // The id byte written first picks the decoder, so each send runs the encoder and decoder,
        // but unlike Forge nothing crosses a network: the handler runs on the caller's thread
        // before send or sendToServer returns.
        Message<Object> in = (Message<Object>) byId.get((int) bytes.readByte());
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        Object decoded = in.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        in.handler().accept(decoded, () -> context);
    }
}
