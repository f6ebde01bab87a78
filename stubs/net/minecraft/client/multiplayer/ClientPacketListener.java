// Stand-in for Minecraft's ClientPacketListener: the single-player connection to the server player.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /**
     * Calls the handler directly, unencoded, and runs queued work at once instead of on the server
     * thread.
     */
    public void send(CustomPacketPayload payload) {
        PayloadRegistrar.TO_SERVER.get(payload.type()).accept(payload, new IPayloadContext() {
            @Override
            public void enqueueWork(Runnable task) {
                task.run();
            }

            @Override
            public Player player() {
                return serverPlayer;
            }
        });
    }
}
