// Stand-in for Minecraft's Zombie.
package net.minecraft.world.entity.monster.zombie;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) {
        super(level, UUID.randomUUID(), 0.23, 2.0);
    }
}
