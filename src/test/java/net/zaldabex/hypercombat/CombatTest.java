/*
 * Checks the combat rules on targets hit by the server player: damage raised by sprinting with a
 * weapon, headshots from a full sprint jump, and weapon hits that lift mobs. Damage is read either
 * from a posted LivingIncomingDamageEvent after the mod's listeners have run, or from health after
 * hurt. Each test also empties the level's recorded sounds and new entities, so only its own
 * effects show.
 */
package net.zaldabex.hypercombat;

import static net.zaldabex.hypercombat.TestGame.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

class CombatTest {
    private final Level level = MC.serverPlayer.level();

    @BeforeEach
    void reset() {
        TestGame.reset();
        level.playedSounds.clear();
        level.freshEntities.clear();
    }

    /**
     * A fresh zombie takes 4 from the server player, and the amount left by the listeners is
     * returned.
     */
    private float incomingDamage() {
        return NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(new Zombie(level), new DamageSource(MC.serverPlayer), 4.0F))
                .getAmount();
    }

    private Zombie zombieAhead() {
        Zombie zombie = new Zombie(level);
        zombie.setPos(0, 0, 2);
        return zombie;
    }

    @Test
    void sprintAttackScalesWithSprintTicks() {
        TestGame.sprint(50);
        assertEquals(4.0F, incomingDamage());

        MC.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        // The tick copies the sword to the server player, which is the damage source.
        MC.tick();
        // Sprinting on the ground with a sword turns 4 into 6; once the player is off the ground
        // and a tick passes, 4 becomes 8.
        assertEquals(6.0F, incomingDamage());
        MC.player.setOnGround(false);
        MC.tick();
        assertEquals(8.0F, incomingDamage());

        TestGame.reset();
        MC.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        // Reset has ended the sprint, so nine new sprint ticks give no bonus even with a sword.
        TestGame.sprint(9);
        assertEquals(4.0F, incomingDamage());
    }

    @Test
    void fullJumpAttackIsAHeadshotOnBareHeads() {
        MC.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        TestGame.sprint(50);
        // Both players jump because the tick passes only sprinting, ground state and main hand to
        // the server.
        MC.player.jumpFromGround();
        MC.serverPlayer.jumpFromGround();

        Zombie helmeted = zombieAhead();
        helmeted.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.ZOMBIE_HEAD));
        helmeted.hurt(new DamageSource(MC.serverPlayer), 4.0F);
        // The zombie-head helmet stops the headshot, so the 4 doubled to 8 goes through the armor
        // formula for armor 2: max(2 / 5, 2 - 8 / 2) = 0.4 points out of 25 are removed, and no
        // sound plays.
        assertEquals(20.0F - 8.0F * (1 - 0.4F / 25), helmeted.getHealth(), 1.0E-5);
        assertTrue(level.playedSounds.isEmpty());

        Zombie zombie = zombieAhead();
        // Seeding the zombie's random makes the head-drop roll come out the same each run.
        zombie.getRandom().setSeed(4096);
        zombie.hurt(new DamageSource(MC.serverPlayer), 4.0F);
        // A bare head takes the full 8 with no armor reduction, while the armor attribute stays 2
        // and no head drops yet.
        assertEquals(12.0F, zombie.getHealth());
        assertEquals(2.0, zombie.getAttributeValue(Attributes.ARMOR));
        assertEquals(HypercombatSounds.HEADSHOT.value(), level.playedSounds.get(0));
        assertTrue(level.freshEntities.isEmpty());

        zombie.getRandom().setSeed(4096);
        // A killing headshot with the same seed drops a zombie head.
        zombie.hurt(new DamageSource(MC.serverPlayer), 10.0F);
        assertTrue(zombie.isDeadOrDying());
        assertEquals(Items.ZOMBIE_HEAD, ((ItemEntity) level.freshEntities.get(0)).getItem().getItem());
    }

    @Test
    void weaponHitsLiftMobsInsteadOfKnockingThemBack() {
        MC.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        MC.tick();
        LivingEntity zombie = zombieAhead();
        zombie.hurt(new DamageSource(MC.serverPlayer), 1.0F);
        // A sword hit gives the zombie no z push, only an upward 0.4.
        assertEquals(0.0, zombie.getDeltaMovement().z);
        assertEquals(0.4, zombie.getDeltaMovement().y);

        LivingEntity player = new ServerPlayer(level, UUID.randomUUID());
        player.setPos(0, 0, 2);
        player.hurt(new DamageSource(MC.serverPlayer), 1.0F);
        // A player target is still knocked back 0.4 along z.
        assertEquals(0.4, player.getDeltaMovement().z, 1.0E-9);
    }
}
