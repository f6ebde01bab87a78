// Stand-in for Minecraft's TagKey: a tag and the members that the game's data binds to it.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

public class TagKey<T> {
    private final Set<T> members = new HashSet<>();

    public void bind(T member) {
        members.add(member);
    }

    public boolean contains(T member) {
        return members.contains(member);
    }
}
