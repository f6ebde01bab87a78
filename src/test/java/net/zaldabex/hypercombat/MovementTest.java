/*
 * Checks how the mod changes player movement: which items count as weapons, slower backing away
 * with a weapon, the sprint speed build-up applied on both client and server players, the
 * sprint-tick count the server keeps in Hypercombat.SPRINT_TICKS, and the higher full-sprint jump.
 * Each test starts from TestGame.reset, with the percentage at 60 and no keys held.
 */
package net.zaldabex.hypercombat;

import static net.zaldabex.hypercombat.TestGame.MC;
import static net.zaldabex.hypercombat.TestGame.assertSpeed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class MovementTest {
    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    @Test
    void weaponsAreSwordsAxesAndTridents() {
        assertTrue(Hypercombat.isWeapon(Items.DIAMOND_SWORD));
        assertTrue(Hypercombat.isWeapon(Items.IRON_AXE));
        assertTrue(Hypercombat.isWeapon(Items.TRIDENT));
        assertFalse(Hypercombat.isWeapon(Items.STICK));
    }

    @Test
    void backingAwayWithAWeaponIsSlower() {
        MC.options.keyDown.setDown(true);
        MC.tick();
        assertSpeed(0.1, MC.player);

        MC.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        MC.tick();
        // With the reset percentage of 60, backing away with a sword leaves 40% of the 0.1 base
        // speed.
        assertSpeed(0.1 * (1 - 0.6), MC.player);

        MC.options.keyDown.setDown(false);
        MC.tick();
        assertSpeed(0.1, MC.player);
    }

    @Test
    void sprintTicksReachTheServerClamped() {
        TestGame.sprint(20);
        assertEquals(20, Hypercombat.SPRINT_TICKS.get(MC.serverPlayer.getUUID()));

        // Sent values are clamped to 0 through 50 before being stored.
        HypercombatNetworking.sendSprintTicks(80);
        assertEquals(50, Hypercombat.SPRINT_TICKS.get(MC.serverPlayer.getUUID()));
        HypercombatNetworking.sendSprintTicks(-3);
        assertEquals(0, Hypercombat.SPRINT_TICKS.get(MC.serverPlayer.getUUID()));
    }

    @Test
    void sprintBuildsUpAndStops() {
        TestGame.sprint(50);
        // After 50 ticks both sides carry the same factor, 1.538461538 in all, which the jump test
        // reuses.
        assertSpeed(0.1 * (1 + 0.3 + 0.238461538), MC.player);
        assertSpeed(0.1 * (1 + 0.3 + 0.238461538), MC.serverPlayer);

        MC.options.keyUp.setDown(false);
        MC.options.keySprint.setDown(false);
        MC.tick();
        assertSpeed(0.1, MC.player);
        assertSpeed(0.1, MC.serverPlayer);
        // Ending the sprint removes the server player's entry rather than storing 0.
        assertFalse(Hypercombat.SPRINT_TICKS.containsKey(MC.serverPlayer.getUUID()));
    }

    @Test
    void sneakingEndsTheSprint() {
        TestGame.sprint(5);
        MC.options.keyShift.setDown(true);
        MC.tick();
        assertFalse(MC.player.isSprinting());
        assertFalse(MC.serverPlayer.isSprinting());
        assertFalse(Hypercombat.SPRINT_TICKS.containsKey(MC.serverPlayer.getUUID()));
    }

    @Test
    void fullSprintJumpIsHigherAndOpensTheJumpWindow() {
        TestGame.sprint(50);
        // Both players jump, as the tick does not pass jumps to the server.
        MC.player.jumpFromGround();
        MC.serverPlayer.jumpFromGround();
        assertEquals(0.6324555320, MC.player.getDeltaMovement().y, 1.0E-9);
        assertEquals(0.2 * 1.7 * 0.2 / (0.1 * 1.538461538), MC.player.getDeltaMovement().z, 1.0E-9);
        // The server opens a 15-tick jump window that each tick lowers by one.
        assertEquals(15, MC.serverPlayer.getPersistentData().getIntOr("hypercombat_jump_ticks", 0));

        MC.tick();
        assertEquals(14, MC.serverPlayer.getPersistentData().getIntOr("hypercombat_jump_ticks", 0));
    }
}
