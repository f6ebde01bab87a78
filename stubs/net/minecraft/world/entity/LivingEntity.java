// Stand-in for Minecraft's LivingEntity: attributes, equipment, health, and the jump and hurt steps
// with the events NeoForge posts in them.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;

public class LivingEntity extends Entity {
    private final Map<Attributes, AttributeInstance> attributes = new EnumMap<>(Attributes.class);
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20.0F;

    public LivingEntity(Level level, UUID uuid, double movementSpeed, double armor) {
        super(level, uuid);
        attributes.put(Attributes.MOVEMENT_SPEED, new AttributeInstance(movementSpeed));
        attributes.put(Attributes.ARMOR, new AttributeInstance(armor));
    }

    public AttributeInstance getAttribute(Attributes attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attributes attribute) {
        return getAttribute(attribute).getValue();
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public float getHealth() {
        return health;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    // The vanilla jump: 0.42 up, a 0.2 push ahead (+z) when sprinting; the entity leaves the ground.
    public void jumpFromGround() {
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(motion.x, 0.42, motion.z + (isSprinting() ? 0.2 : 0.0));
        setOnGround(false);
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    // Server-side damage: armor as vanilla counts it (no toughness), then knockback 0.4 away from
    // the attacker.
    public void hurt(DamageSource source, float amount) {
        // A cancelled incoming-damage event still deals damage here, whereas NeoForge's hurt stops
        // and deals none.
        float damage = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).getAmount();
        double armor = getAttributeValue(Attributes.ARMOR);
        damage *= (float) (1.0 - Math.min(20.0, Math.max(armor * 0.2, armor - damage / 2.0)) / 25.0);
        // Health is not clamped and can go below zero, while Minecraft's setHealth keeps it
        // between zero and max health; there are no invulnerability ticks either, so every call
        // deals damage.
        health -= damage;
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, damage));

        Entity attacker = source.getEntity();
        if (attacker != null && !NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(this)).isCanceled()) {
            double dx = getX() - attacker.getX();
            double dz = getZ() - attacker.getZ();
            double length = Math.max(Math.sqrt(dx * dx + dz * dz), 1.0E-4);
            Vec3 motion = getDeltaMovement();
            setDeltaMovement(motion.x / 2 + dx / length * 0.4,
                    onGround() ? Math.min(0.4, motion.y / 2 + 0.4) : motion.y,
                    motion.z / 2 + dz / length * 0.4);
        }
    }
}
