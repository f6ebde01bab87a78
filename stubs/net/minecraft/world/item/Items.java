// Stand-in for Minecraft's Items: the items the mod and its scene use.
package net.minecraft.world.item;

import net.minecraft.tags.ItemTags;

public class Items {
    public static final Item AIR = new Item();
    public static final Item STICK = new Item();
    public static final Item DIAMOND_SWORD = new Item(ItemTags.SWORDS);
    public static final Item IRON_AXE = new AxeItem();
    public static final Item TRIDENT = new TridentItem();
    /**
     * Plain items here, whereas Minecraft's heads and skulls are block items.
     */
    public static final Item ZOMBIE_HEAD = new Item();
    public static final Item SKELETON_SKULL = new Item();
    public static final Item WITHER_SKELETON_SKULL = new Item();
    public static final Item PIGLIN_HEAD = new Item();
}
