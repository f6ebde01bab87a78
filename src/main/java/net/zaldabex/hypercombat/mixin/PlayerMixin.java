/*
 * Each movement tick, this slows a local player who holds a weapon while pressing the back key. It
 * also counts sprint ticks on the client and sends each changed count through
 * HypercombatNetworking. While the player sprints, it adds a speed modifier that grows with that
 * count. On the server the count is read from Hypercombat.SPRINT_TICKS, the same map the damage
 * mixin reads. A sprinting jump uses the same progress to raise vertical and horizontal velocity.
 */
package net.zaldabex.hypercombat.mixin;

import net.zaldabex.hypercombat.Hypercombat;
import net.zaldabex.hypercombat.HypercombatNetworking;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerMixin {

    /**
     * Fixed ids let each modifier be found and removed later, so each effect keeps at most one
     * entry on the speed attribute.
     */
    private static final class_2960 SPEED_MODIFIER_ID = class_2960.method_60655("hypercombat", "weapon_backward_speed_reduction");
    private static final class_2960 SPRINT_BOOST_MODIFIER_ID = class_2960.method_60655("hypercombat", "sprint_speed_boost");

    private static final int MAX_SPRINT_TICKS = 50;
    private static final double MAX_SPRINT_MULTIPLIER = 0.3;

    /**
     * The client-side count stays between 0 and 50. lastSentTicks starts at -1, which the count
     * can never equal, so the first count is always sent.
     */
    private int sprintTicks = 0;
    private int lastSentTicks = -1;
    private int tickCounter = 0;

    private long sprintStartTime = 0;

    @Inject(method = "tickMovement", at = @At("HEAD"))
    private void modifyMovementSpeed(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        class_304 moveBackwards = null;
        class_304 sprint = null;
        boolean isLocalPlayer = false;

        // Key bindings exist only on the client. On the server they stay null, so the backward
        // penalty is never applied there and is removed on every tick.
        if (player.method_37908().field_9236) {
            class_310 client = class_310.method_1551();
            moveBackwards = client.field_1690.field_1881;
            sprint = client.field_1690.field_1867;
            isLocalPlayer = player == client.field_1724;
        }

        boolean isHoldingWeapon = Hypercombat.isWeapon(player.method_6047().method_7909());
        // Other players seen on this client are not affected by the local keys.
        boolean isPressingBackwards = moveBackwards != null && isLocalPlayer && moveBackwards.method_1434();

        if (isHoldingWeapon && isPressingBackwards) {
            applySpeedReduction(player);
        } else {
            removeSpeedReduction(player);
        }

        if (player.method_37908().field_9236 && isLocalPlayer) {
            tickCounter++;
            if (sprint != null && sprint.method_1434() && player.method_5624()) {
                if (sprintTicks == 0) {
                    sprintStartTime = System.currentTimeMillis();
                }
                sprintTicks = Math.min(sprintTicks + 1, MAX_SPRINT_TICKS);
            } else {
                sprintTicks = 0;
                sprintStartTime = 0;
            }

            // A count is sent only when it changes, so a count held at 50 sends nothing further.
            if(sprintTicks != lastSentTicks) {
                HypercombatNetworking.sendSprintTicks(sprintTicks);
                lastSentTicks = sprintTicks;
            }
        }

        // On the client the count is the local field. On the server it is the value received from
        // the client, or 0 if none is stored.
        int sprintTicks = player.method_37908().field_9236
                ? this.sprintTicks
                : Hypercombat.SPRINT_TICKS.getOrDefault(player.method_5667(), 0);

        // The boost applies on any sprinting tick, starting at 0.3 even when the count is zero.
        if (player.method_5624()) {
            applySprintBoost(player, sprintTicks);
        } else {
            // Removing the entry once sprinting stops makes the damage mixin read 0 for this
            // player.
            if (!player.method_37908().field_9236) {
                Hypercombat.SPRINT_TICKS.remove(player.method_5667());
            }

            this.sprintTicks = 0;
            lastSentTicks = -1;
            tickCounter = 0;
            sprintStartTime = 0;
            removeSprintBoost(player);
        }
    }

    @Inject(method = "jump", at = @At("TAIL"))
    private void modifyJump(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        if (player.method_5624()) {
            int sprintTicks = player.method_37908().field_9236
                    ? this.sprintTicks
                    : Hypercombat.SPRINT_TICKS.getOrDefault(player.method_5667(), 0);

            // At 25 ticks, progress is 0.5, so vertical velocity is about 0.540 and horizontal
            // velocity is scaled by 1.35. At 50 ticks these are about 0.632 and 1.7.
            double progress = sprintTicks / (double) MAX_SPRINT_TICKS;
            double baseJumpVelocity = 0.4472135955;
            double maxJumpVelocity = 0.6324555320;

            // Interpolate between base and max jump velocity
            double jumpVelocity = baseJumpVelocity + (maxJumpVelocity - baseJumpVelocity) * progress;

            // Get current movement direction and boost horizontal velocity
            double horizontalBoost = 1.0 + (0.7 * progress);

            // This runs after the original jump, so the vertical value replaces the one the jump
            // set, while horizontal speed is scaled from the current velocity.
            player.method_18800(
                    player.method_18798().field_1352 * horizontalBoost,
                    jumpVelocity,
                    player.method_18798().field_1350 * horizontalBoost
            );
        }
    }

    private void applySpeedReduction(class_1657 player) {
        class_1324 speedAttribute = player.method_5996(class_5134.field_23719);
        if (speedAttribute != null) {
            // The modifier is added only when absent, so a changed config percentage takes effect
            // only after the modifier is removed and added again. For example, 25% gives a value
            // of -0.25.
            if (speedAttribute.method_6199(SPEED_MODIFIER_ID) == null) {
                float reductionPercentage = Hypercombat.CONFIG.getSpeedReductionPercentage();
                double multiplier = -reductionPercentage / 100.0;
                class_1322 modifier = new class_1322(
                        SPEED_MODIFIER_ID,
                        multiplier,
                        class_1322.class_1323.field_6331
                );
                speedAttribute.method_26835(modifier);
            }
        }
    }

    private void removeSpeedReduction(class_1657 player) {
        class_1324 speedAttribute = player.method_5996(class_5134.field_23719);
        if (speedAttribute != null) {
            speedAttribute.method_6200(SPEED_MODIFIER_ID);
        }
    }

    private void applySprintBoost(class_1657 player, int sprintTicks) {
        class_1324 speedAttribute = player.method_5996(class_5134.field_23719);
        if (speedAttribute != null) {
            // Removing the old modifier first keeps a single boost under the id and lets its value
            // change on every tick.
            speedAttribute.method_6200(SPRINT_BOOST_MODIFIER_ID);

            double progress = sprintTicks / (double) MAX_SPRINT_TICKS;
            // The boost grows from 0.3 at 0 ticks to 0.6 at 50 ticks; 25 ticks gives 0.45.
            double multiplier = 0.3 + MAX_SPRINT_MULTIPLIER * progress;
            class_1322 modifier = new class_1322(
                    SPRINT_BOOST_MODIFIER_ID,
                    multiplier,
                    class_1322.class_1323.field_6331
            );

            speedAttribute.method_26835(modifier);
        }
    }

    private void removeSprintBoost(class_1657 player) {
        // Called on each non-sprinting tick, so the boost is gone as soon as sprinting stops.
        class_1324 speedAttribute = player.method_5996(class_5134.field_23719);
        if (speedAttribute != null) {
            speedAttribute.method_6200(SPRINT_BOOST_MODIFIER_ID);
        }
    }
}
