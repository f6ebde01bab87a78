// Stand-in for Minecraft's client with a single-player world: the client's player and the server's
// player of the same UUID, each in its level, joined by one connection.
package net.minecraft.client;

import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Font font = new Font();
    public final Player player = new Player(new Level(true), UUID.randomUUID());
    public final ServerPlayer serverPlayer = new ServerPlayer(new Level(false), player.getUUID());
    private final ClientPacketListener connection = new ClientPacketListener(serverPlayer);
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    // The default window, 854 x 480, at GUI scale 2.
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    // One game tick: the client player (a sprint ends without the forward key, as in vanilla), then
    // its movement state reaches the server player, which ticks next.
    public void tick() {
        if (!options.keyUp.isDown()) {
            player.setSprinting(false);
        }
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        serverPlayer.setSprinting(player.isSprinting());
        serverPlayer.setOnGround(player.onGround());
        serverPlayer.setItemSlot(EquipmentSlot.MAINHAND, player.getMainHandItem());
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(serverPlayer));
    }
}
