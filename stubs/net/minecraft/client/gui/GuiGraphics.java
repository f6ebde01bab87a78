// Stand-in for Minecraft's GuiGraphics: keeps what was drawn, and where.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add("fill " + minX + "," + minY + " to " + maxX + "," + maxY);
    }

    /**
     * Nothing is drawn; color and shadow are ignored.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add("\"" + text + "\" at " + x + "," + y);
    }
}
