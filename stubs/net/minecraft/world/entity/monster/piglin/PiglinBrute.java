// Stand-in for Minecraft's PiglinBrute.
package net.minecraft.world.entity.monster.piglin;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PiglinBrute extends LivingEntity {
    public PiglinBrute(Level level) {
        super(level, UUID.randomUUID(), 0.35, 0.0);
    }
}
