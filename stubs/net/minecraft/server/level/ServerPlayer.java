// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /**
     * Takes a level and a UUID; Minecraft's ServerPlayer needs the server, a level, a profile and
     * client information.
     */
    public ServerPlayer(Level level, UUID uuid) {
        super(level, uuid);
    }
}
