// Stand-in for Forge's SimpleChannel: a message goes through a buffer, by its id, to its handler in this one process.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private final Map<Integer, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(id, new Message<>(type, encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        messages.forEach((id, m) -> {
            if (m.type == message.getClass()) {
                buf.writeInt(id);
                ((Message<M>) m).encoder.accept(message, buf);
            }
        });
        Message<Object> received = (Message<Object>) messages.get(buf.readInt());
        NetworkEvent.Context context = new NetworkEvent.Context(target.direction() == PacketDistributor.SERVER ? target.player() : null);
        // The handler runs at once in this thread, with a sender only for SERVER targets; Forge
        // sends over the connection and handles the message on arrival.
        received.handler.accept(received.decoder.apply(buf), () -> context);
    }

    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
}
