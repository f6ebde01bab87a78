/*
 * Carries the local player's sprint charge from client to server. The client tick handler calls
 * sendSprintTicks only when the value changes, and the payload is a single int registered under
 * this mod's id as client-to-server only. On receipt, the server queues work on its main thread,
 * clamps the value to 0–50 and stores it in Hypercombat.SPRINT_TICKS by player UUID. The tick and
 * damage handlers read it from there.
 */
package net.zaldabex.hypercombat;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = Hypercombat.MOD_ID)
public class HypercombatNetworking {
    public static final Identifier SPRINT_TICK_ID = Identifier
            .fromNamespaceAndPath(Hypercombat.MOD_ID, "sprint_ticks");

    /**
     * Same 50-tick cap as the event handler, so the stored charge never exceeds what the damage
     * and boost formulas expect.
     */
    private static final int MAX_SPRINT_TICKS = 50;

    public record SprintTickPayload(int value) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<SprintTickPayload> TYPE = new CustomPacketPayload.Type<>(
                SPRINT_TICK_ID);
        public static final StreamCodec<FriendlyByteBuf, SprintTickPayload> STREAM_CODEC = StreamCodec.of(
                (buf, packet) -> buf.writeInt(packet.value),
                buf -> new SprintTickPayload(buf.readInt()));

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }

        public int getValue() {
            return value;
        }
    }

    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar(Hypercombat.MOD_ID);
        registrar.playToServer(
                SprintTickPayload.TYPE,
                SprintTickPayload.STREAM_CODEC,
                HypercombatNetworking::handleSprintTick);
    }

    public static void sendSprintTicks(int ticks) {
        // Client-only, since it uses the client instance and its current connection.
        Minecraft.getInstance().getConnection().send(new SprintTickPayload(ticks));
    }

    private static void handleSprintTick(final SprintTickPayload packet, IPayloadContext ctx) {
        // Deferred to the main thread because the shared map is also read by the game-thread event
        // handlers.
        ctx.enqueueWork(() -> {
            final ServerPlayer player = (ServerPlayer) ctx.player();
            if (player != null) {
                int ticks = Math.max(0, Math.min(packet.getValue(), MAX_SPRINT_TICKS));
                Hypercombat.SPRINT_TICKS.put(player.getUUID(), ticks);
            }
        });
    }
}
