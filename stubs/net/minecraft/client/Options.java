// Stand-in for Minecraft's Options: the movement keys.
package net.minecraft.client;

/**
 * Only six keys; Minecraft's Options also holds many other keys and settings.
 */
public class Options {
    public final KeyMapping keyUp = new KeyMapping();
    public final KeyMapping keyDown = new KeyMapping();
    public final KeyMapping keyLeft = new KeyMapping();
    public final KeyMapping keyRight = new KeyMapping();
    public final KeyMapping keySprint = new KeyMapping();
    public final KeyMapping keyShift = new KeyMapping();
}
