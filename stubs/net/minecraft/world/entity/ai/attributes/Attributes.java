// Stand-in for Minecraft's Attributes: the two the mod reads.
package net.minecraft.world.entity.ai.attributes;

public enum Attributes {
    MOVEMENT_SPEED, ARMOR
}
