// Stand-in for Minecraft's CompoundTag: named numbers, booleans stored as bytes.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only numbers, unlike Minecraft's CompoundTag, which also holds strings, lists and
 * compounds.
 */
public class CompoundTag {
    private final Map<String, Number> tags = new HashMap<>();

    public int getIntOr(String key, int defaultValue) {
        Number value = tags.get(key);
        return value != null ? value.intValue() : defaultValue;
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        Number value = tags.get(key);
        return value != null ? value.byteValue() != 0 : defaultValue;
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public void remove(String key) {
        tags.remove(key);
    }
}
