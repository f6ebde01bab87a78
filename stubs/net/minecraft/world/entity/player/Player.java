// Stand-in for Minecraft's Player: movement speed 0.1, no armor.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Player(Level level, UUID uuid) {
        super(level, uuid, 0.1, 0.0);
    }
}
