/*
 * Scales incoming damage at the start of each damage call when the attacker is a sprinting player
 * holding an item accepted by Hypercombat.isWeapon. The scale comes from the player's sprint tick
 * count in Hypercombat.SPRINT_TICKS, keyed by player id.
 */
package net.zaldabex.hypercombat.mixin;

import net.zaldabex.hypercombat.Hypercombat;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public class LivingEntityMixin {

    @ModifyVariable(method = "damage(Lnet/minecraft/entity/damage/DamageSource;F)Z", at = @At("HEAD"), argsOnly = true)
    private float modifyDamage(float originalDamage, class_1282 source) {
        class_1297 attacker = source.method_5529();
        if (attacker instanceof class_1657 player) {
            if (player.method_5624() && Hypercombat.isWeapon(player.method_6047().method_7909())) {
                int sprintTicks = Hypercombat.SPRINT_TICKS.getOrDefault(player.method_5667(), 0);
                int maxTicks = 50; // 2.5 seconds
                int delayTicks = 10; // 0.5 seconds

                // The first 10 ticks give no bonus, and the bonus then ramps over 40 ticks. With
                // 30 ticks, effective is 20 and progress is 0.5, giving a multiplier of 1.25 on
                // the ground or 1.5 in the air.
                int effectiveTicks = Math.max(0, sprintTicks - delayTicks);
                int scalingTicks = maxTicks - delayTicks; // 40 ticks for scaling

                double progress = effectiveTicks > 0 ? (double) effectiveTicks / scalingTicks : 0.0;
                progress = Math.max(0.0, Math.min(1.0, progress)); // Ensure progress is capped

                // Being off the ground counts as jumping and doubles the maximum bonus from 50% to
                // 100%.
                boolean jumping = !player.method_24828();

                float initialBonus = jumping ? 100.0f : 50.0f;
                float damageMultiplier = 1.0f + (initialBonus * (float) progress) / 100.0f;

                return originalDamage * damageMultiplier;
            }
        }
        return originalDamage;
    }
}
