// Stand-in for Minecraft's Registry: values by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();

    public void register(Identifier id, T value) {
        // A second value for an id replaces the first; Minecraft's registries refuse duplicates.
        values.put(id, value);
    }

    public T getValue(Identifier id) {
        return values.get(id);
    }
}
