// Stand-in for Minecraft's Font: 5 pixels a character, about the average of its glyphs.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 5;
    }
}
