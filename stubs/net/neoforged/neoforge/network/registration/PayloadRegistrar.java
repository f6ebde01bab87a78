// Stand-in for NeoForge's PayloadRegistrar: each payload the server takes, with what carries it
// there: encode, decode, then the handler.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, IPayloadContext>> TO_SERVER = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // NeoForge sends bytes across the network; this stub encodes and decodes in the same
        // process, then calls the handler at once.
        TO_SERVER.put(type, (payload, context) -> {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            codec.encode(buffer, (T) payload);
            handler.accept(codec.decode(buffer), context);
        });
        return this;
    }
}
