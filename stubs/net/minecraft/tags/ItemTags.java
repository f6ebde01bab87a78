// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> SWORDS = new TagKey<>();
}
