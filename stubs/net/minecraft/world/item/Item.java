// Stand-in for Minecraft's Item: an item type, bound to its tags.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;

public class Item {
    @SafeVarargs
    public Item(TagKey<Item>... tags) {
        for (TagKey<Item> tag : tags) {
            tag.bind(this);
        }
    }

    public Holder<Item> builtInRegistryHolder() {
        return () -> this;
    }
}
