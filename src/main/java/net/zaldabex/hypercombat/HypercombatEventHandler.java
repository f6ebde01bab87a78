/*
 * Implements the combat mechanics through game-bus events. On each tick, the local client reads
 * the movement keys, forces sprint on or off, builds a sprint charge of up to 50 ticks and sends
 * any change to the server. On each tick, both sides also adjust movement-speed modifiers: a
 * penalty for walking backwards with a weapon and a sprint boost that grows with charge. On the
 * server, a sprinting jump opens a short jump-attack window, and the damage handlers combine it
 * with the charge to raise damage and mark headshots. A temporary armor modifier added on incoming
 * damage becomes a sound, a tag and a possible head drop after damage, and weapon hits set a flag
 * that replaces the next knockback.
 */
package net.zaldabex.hypercombat;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class HypercombatEventHandler {
    /**
     * Id of the temporary armor modifier that marks a headshot between the incoming-damage and
     * post-damage events.
     */
    private static final Identifier ARMOR_BYPASS_MODIFIER_ID = Identifier.fromNamespaceAndPath(Hypercombat.MOD_ID,
            "headshot_armor_bypass");

    /**
     * Cap on sprint charge in ticks; the networking class clamps received values to the same
     * number.
     */
    private static final int MAX_SPRINT_TICKS = 50;
    /**
     * Number of server ticks after a sprinting jump during which a hit counts as a jump attack.
     */
    private static final int JUMP_ATTACK_TICKS = 15;
    /**
     * This state lives on the single handler instance registered in Hypercombat, not per player;
     * only the local-player branch of the tick handler advances it.
     */
    private int sprintTicks = 0;
    /**
     * A value of -1 means nothing has been sent yet, so the next charge value always differs from
     * it and is sent.
     */
    private int lastSentTicks = -1;
    private int tickCounter = 0;
    private long sprintStartTime = 0;

    /**
     * Caches the config value so tick code does not query the spec. It stays 60 until a load or
     * reload event calls the update.
     */
    private static float speedReductionPercentage = 60.0F;

    public static void updateSpeedReductionPercentage() {
        speedReductionPercentage = (float) Config.SPEED_REDUCTION_PERCENTAGE.get().doubleValue();
    }

    public static float getSpeedReductionPercentage() {
        return speedReductionPercentage;
    }

    private static final double BASE_SPRINT_SPEED = 0.1;
    /**
     * Horizontal speed that a sprinting jump scales toward: motion is multiplied by this value
     * over the current movement-speed attribute.
     */
    private static final double TARGET_SPRINT_SPEED = 0.2;
    /**
     * Extra boost fraction at full charge, added on top of the base 0.3 in applySprintBoost.
     */
    private static final double MAX_SPRINT_MULTIPLIER = 0.238461538;

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        boolean isLocalPlayer = false;
        boolean isPressingBackwards = false;
        boolean isSprintingKeyHeld = false;
        boolean isSneakingKeyHeld = false;
        boolean isPressingForwardStrafe = false;

        // Key states are read only for the player this client controls. On the server and for
        // other players, every key flag stays false.
        if (player.level().isClientSide()) {
            Minecraft client = Minecraft.getInstance();
            if (client.player == player) {
                isLocalPlayer = true;
                if (client.options.keyDown.isDown())
                    isPressingBackwards = true;
                if (client.options.keySprint.isDown())
                    isSprintingKeyHeld = true;
                if (client.options.keyShift.isDown())
                    isSneakingKeyHeld = true;
                if (client.options.keyUp.isDown() || client.options.keyLeft.isDown() || client.options.keyRight.isDown()) {
                    isPressingForwardStrafe = true;
                }

                // Sprint turns on whenever the sprint key and a forward or strafe key are held
                // without sneak, so no double-tap is needed. Sneak always turns it off.
                boolean wantsSprintMove = isSprintingKeyHeld && isPressingForwardStrafe && !isSneakingKeyHeld;
                if (isSneakingKeyHeld && player.isSprinting()) {
                    player.setSprinting(false);
                }
                if (wantsSprintMove && !player.isSprinting()) {
                    player.setSprinting(true);
                }
            }
        }

        // Counts the jump-attack window down by one per server tick. At 0 the key is removed, so
        // it does not stay in the player's persistent data.
        if (!player.level().isClientSide()) {
            net.minecraft.nbt.CompoundTag data = player.getPersistentData();
            int jumpTicks = data.getIntOr("hypercombat_jump_ticks", 0);
            if (jumpTicks > 0) {
                data.putInt("hypercombat_jump_ticks", jumpTicks - 1);
            } else {
                data.remove("hypercombat_jump_ticks");
            }
        }

        boolean isHoldingWeapon = Hypercombat.isWeapon(player.getMainHandItem().getItem());

        // isPressingBackwards can only be true for the local client player, so in every other case
        // this takes the remove branch.
        if (isHoldingWeapon && isPressingBackwards) {
            applySpeedReduction(player);
        } else {
            removeSpeedReduction(player);
        }

        if (player.level().isClientSide() && isLocalPlayer) {
            tickCounter++;

            // Charge grows only while sprint is both requested by the keys and actually active on
            // the player.
            boolean accumulatingSprint = isSprintingKeyHeld && isPressingForwardStrafe && !isSneakingKeyHeld &&
                    player.isSprinting();
            if (accumulatingSprint) {
                if (sprintTicks == 0) {
                    sprintStartTime = System.currentTimeMillis();
                }
                // Example: after 60 qualifying ticks the value stays at 50.
                sprintTicks = Math.min(sprintTicks + 1, MAX_SPRINT_TICKS);
            } else {
                sprintTicks = 0;
                sprintStartTime = 0;
            }

            // Sending only on change keeps traffic low. A held full charge sends nothing after the
            // tick it first reaches 50.
            if (sprintTicks != lastSentTicks) {
                HypercombatNetworking.sendSprintTicks(sprintTicks);
                lastSentTicks = sprintTicks;
            }
        }

        // The client uses its own counter, and the server uses the value the client reported. A
        // player missing from the map counts as 0.
        int sprintTicks = player.level().isClientSide() ? this.sprintTicks
                : Hypercombat.SPRINT_TICKS.getOrDefault(player.getUUID(), 0);
        if (player.isSprinting()) {
            applySprintBoost(player, sprintTicks);
        } else {
            // Dropping the map entry makes the server treat the next sprint as uncharged until a
            // new packet arrives.
            if (!player.level().isClientSide()) {
                Hypercombat.SPRINT_TICKS.remove(player.getUUID());
            }
            // On the client, while the sprint key is still held, the boost modifier and send state
            // are kept. Otherwise, and always on the server, the counters reset and the boost is
            // removed. Resetting lastSentTicks to -1 forces the next value to be sent.
            if (!isSprintingKeyHeld || !player.level().isClientSide()) {
                this.sprintTicks = 0;
                lastSentTicks = -1;
                tickCounter = 0;
                sprintStartTime = 0;
                removeSprintBoost(player);
            }
        }
    }

    @SubscribeEvent
    public void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof Player player))
            return;

        if (player.isSprinting()) {
            if (!player.level().isClientSide()) {
                player.getPersistentData().putInt("hypercombat_jump_ticks", JUMP_ATTACK_TICKS);
            } else {
                // Example: 25 ticks gives a progress of 0.5. The vertical speed is then the base
                // plus half the max delta, and distanceMultiplier is 1.35.
                double progress = (double) this.sprintTicks / MAX_SPRINT_TICKS;
                double baseJumpVelocity = 0.4472135955;
                double maxJumpVelocityDelta = 0.1852419365;
                double jumpVelocity = baseJumpVelocity + (maxJumpVelocityDelta * progress);
                double distanceMultiplier = 1.0 + (0.7 * progress);

                double currentSprintSpeed = player.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED);
                // Dividing by the current speed attribute, which includes the sprint boost, scales
                // horizontal motion toward the fixed target speed instead of the boosted one.
                double speedAdjustment = TARGET_SPRINT_SPEED / currentSprintSpeed;

                player.setDeltaMovement(
                        player.getDeltaMovement().x * distanceMultiplier * speedAdjustment,
                        jumpVelocity,
                        player.getDeltaMovement().z * distanceMultiplier * speedAdjustment);
            }
        }
    }

    @SubscribeEvent
    public void onLivingIncomingDamage(net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent event) {
        // Clear the modifier left by a headshot hit that was dropped after this event (invulnerability, shield)
        net.minecraft.world.entity.ai.attributes.AttributeInstance targetArmor = event.getEntity()
                .getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ARMOR);
        if (targetArmor != null) {
            targetArmor.removeModifier(ARMOR_BYPASS_MODIFIER_ID);
        }

        if (event.getSource().getEntity() instanceof Player player) {
            if (player.isSprinting() && Hypercombat.isWeapon(player.getMainHandItem().getItem())) {
                // Charge comes from the map that the network handler fills.
                int sprintTicks = Hypercombat.SPRINT_TICKS.getOrDefault(player.getUUID(), 0);
                int delayTicks = 10;

                // The first 10 ticks of charge give no bonus, and the remaining 40 map linearly
                // onto 0–1. Example: 30 ticks gives 20/40 = 0.5, so a grounded hit gains 25% (8 →
                // 10) and an airborne hit gains 50% (8 → 12).
                int effectiveTicks = Math.max(0, sprintTicks - delayTicks);
                int remainingTicks = MAX_SPRINT_TICKS - delayTicks;
                double progress = effectiveTicks > 0 ? (double) effectiveTicks / remainingTicks : 0.0;
                progress = Math.max(0.0, Math.min(1.0, progress));

                // Any airborne attack gets the higher bonus, whether or not the jump-attack window
                // is open.
                boolean isJumping = !player.onGround();

                float damageIncrease = isJumping ? (100.0f * (float) progress) : (50.0f * (float) progress);
                float newAmount = event.getAmount() * (1.0f + (damageIncrease / 100.0f));
                event.setAmount(newAmount);

                LivingEntity target = event.getEntity();
                boolean isJumpAttack = player.getPersistentData().getIntOr("hypercombat_jump_ticks", 0) > 0;

                // A fully charged jump attack on a bare-headed mob ignores its armor for this hit
                if (sprintTicks == MAX_SPRINT_TICKS && isJumpAttack &&
                        (target instanceof net.minecraft.world.entity.monster.zombie.Zombie ||
                                target instanceof net.minecraft.world.entity.monster.skeleton.AbstractSkeleton ||
                                target instanceof net.minecraft.world.entity.monster.piglin.Piglin
                                || target instanceof net.minecraft.world.entity.monster.piglin.PiglinBrute)
                        &&
                        target.getItemBySlot(net.minecraft.world.entity.EquipmentSlot.HEAD).isEmpty()) {

                    // A multiplier of -1 on the total multiplies armor by 0. The modifier is
                    // transient, so it is not saved. It is removed in onLivingDamage, or at the
                    // start of the next incoming-damage event.
                    net.minecraft.world.entity.ai.attributes.AttributeInstance armorAttribute = target
                            .getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ARMOR);
                    if (armorAttribute != null) {
                        net.minecraft.world.entity.ai.attributes.AttributeModifier modifier = new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                                ARMOR_BYPASS_MODIFIER_ID, -1.0,
                                net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                        armorAttribute.addTransientModifier(modifier);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onLivingDamage(net.neoforged.neoforge.event.entity.living.LivingDamageEvent.Post event) {
        LivingEntity entity = event.getEntity();
        net.minecraft.world.entity.ai.attributes.AttributeInstance armorAttribute = entity
                .getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ARMOR);

        if (armorAttribute != null) {
            // The modifier's presence is the only sign that the incoming-damage handler marked
            // this hit. Removing it right away restores the armor before any later hit.
            boolean isHeadshot = armorAttribute.getModifier(ARMOR_BYPASS_MODIFIER_ID) != null;
            armorAttribute.removeModifier(ARMOR_BYPASS_MODIFIER_ID);

            net.minecraft.nbt.CompoundTag persistentData = entity.getPersistentData();
            // The tag is cleared on every damaged entity and set again only for a headshot, so it
            // always reflects the latest hit.
            persistentData.remove("hypercombat_headshot");

            if (isHeadshot) {
                persistentData.putBoolean("hypercombat_headshot", true);

                // A hit that inflicts 0 damage plays no sound and drops no head.
                if (!entity.level().isClientSide() && event.getInflictedDamage() > 0) {
                    entity.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                            HypercombatSounds.HEADSHOT.value(),
                            net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);

                    if (entity.isDeadOrDying() && event.getSource().getEntity() instanceof Player) {
                        // Each killing headshot by a player has a 20% chance to drop a head.
                        if (entity.getRandom().nextFloat() < 0.20f) {
                            net.minecraft.world.item.ItemStack headStack = null;
                            if (entity instanceof net.minecraft.world.entity.monster.zombie.Zombie) {
                                headStack = new net.minecraft.world.item.ItemStack(
                                        net.minecraft.world.item.Items.ZOMBIE_HEAD);
                            } else if (entity instanceof net.minecraft.world.entity.monster.skeleton.WitherSkeleton) {
                                headStack = new net.minecraft.world.item.ItemStack(
                                        net.minecraft.world.item.Items.WITHER_SKELETON_SKULL);
                            } else if (entity instanceof net.minecraft.world.entity.monster.skeleton.AbstractSkeleton) {
                                headStack = new net.minecraft.world.item.ItemStack(
                                        net.minecraft.world.item.Items.SKELETON_SKULL);
                            } else if (entity instanceof net.minecraft.world.entity.monster.piglin.Piglin
                                    || entity instanceof net.minecraft.world.entity.monster.piglin.PiglinBrute) {
                                headStack = new net.minecraft.world.item.ItemStack(
                                        net.minecraft.world.item.Items.PIGLIN_HEAD);
                            }

                            if (headStack != null) {
                                entity.level()
                                        .addFreshEntity(new net.minecraft.world.entity.item.ItemEntity(entity.level(),
                                                entity.getX(), entity.getY(), entity.getZ(), headStack));
                            }
                        }
                    }
                }
            }
        }

        // onLivingKnockBack reads and removes this flag. Players are never flagged, so they keep
        // vanilla knockback.
        if (event.getInflictedDamage() > 0
                && event.getSource().getEntity() instanceof Player player) {
            if (Hypercombat.isWeapon(player.getMainHandItem().getItem()) && !(event.getEntity() instanceof Player)) {
                event.getEntity().getPersistentData().putBoolean("hypercombat_melee_knockback", true);
            }
        }
    }

    @SubscribeEvent
    public void onLivingKnockBack(net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent event) {
        net.minecraft.nbt.CompoundTag persistentData = event.getEntity().getPersistentData();
        if (persistentData.getBooleanOr("hypercombat_melee_knockback", false)) {
            // The flag is removed before cancelling, so one hit affects only one knockback.
            persistentData.remove("hypercombat_melee_knockback");
            event.setCanceled(true);

            event.getEntity().setDeltaMovement(
                    event.getEntity().getDeltaMovement().add(0, 0.4, 0));
        }
    }

    private static final Identifier SPEED_MODIFIER_ID = Identifier.fromNamespaceAndPath(Hypercombat.MOD_ID,
            "weapon_backward_speed_reduction");

    /**
     * Adds the reduction only if it is absent, so the percentage is read when the modifier is
     * first applied; a config change shows only after it has been removed once. Example: 60 gives
     * -0.6 on the total, leaving 40% of the speed.
     */
    private void applySpeedReduction(Player player) {
        net.minecraft.world.entity.ai.attributes.AttributeInstance speedAttribute = player
                .getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED);
        if (speedAttribute != null) {
            if (speedAttribute.getModifier(SPEED_MODIFIER_ID) == null) {
                float reductionPercentage = getSpeedReductionPercentage();
                double speedReduction = -reductionPercentage / 100.0;

                net.minecraft.world.entity.ai.attributes.AttributeModifier modifier = new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                        SPEED_MODIFIER_ID, speedReduction,
                        net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                speedAttribute.addTransientModifier(modifier);
            }
        }
    }

    /**
     * Called on every tick in which the player is not backing up with a weapon. Nothing happens if
     * the id is absent.
     */
    private void removeSpeedReduction(Player player) {
        net.minecraft.world.entity.ai.attributes.AttributeInstance speedAttribute = player
                .getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED);
        if (speedAttribute != null) {
            speedAttribute.removeModifier(SPEED_MODIFIER_ID);
        }
    }

    private static final Identifier SPRINT_BOOST_MODIFIER_ID = Identifier.fromNamespaceAndPath(Hypercombat.MOD_ID,
            "sprint_speed_boost");

    /**
     * Re-applied on every sprinting tick because the amount follows the charge; removing it first
     * lets the new amount reuse the same id. At 0 ticks the total speed is multiplied by 1.3, and
     * the boost rises linearly up to 50 ticks.
     */
    private void applySprintBoost(Player player, int sprintTicks) {
        net.minecraft.world.entity.ai.attributes.AttributeInstance speedAttribute = player
                .getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED);
        if (speedAttribute != null) {
            speedAttribute.removeModifier(SPRINT_BOOST_MODIFIER_ID);

            double progress = (double) sprintTicks / MAX_SPRINT_TICKS;
            double multiplier = 0.3 + MAX_SPRINT_MULTIPLIER * progress;

            net.minecraft.world.entity.ai.attributes.AttributeModifier modifier = new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                    SPRINT_BOOST_MODIFIER_ID, multiplier,
                    net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
            speedAttribute.addTransientModifier(modifier);
        }
    }

    /**
     * Removes only the sprint boost and leaves other speed modifiers, such as the backward
     * penalty, in place.
     */
    private void removeSprintBoost(Player player) {
        net.minecraft.world.entity.ai.attributes.AttributeInstance speedAttribute = player
                .getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED);
        if (speedAttribute != null) {
            speedAttribute.removeModifier(SPRINT_BOOST_MODIFIER_ID);
        }
    }
}
