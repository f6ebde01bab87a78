// Stand-in for Minecraft's AbstractWidget: a box on the screen that takes clicks and keys.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    protected int width;
    protected int height;
    protected final Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderWidget(guiGraphics, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    /**
     * Any click counts, where Minecraft's AbstractWidget accepts only valid clicks on an active,
     * visible widget.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return true;
    }

    public boolean keyPressed(int keyCode) {
        return false;
    }

    public boolean charTyped(char codePoint) {
        return false;
    }

    public abstract void updateWidgetNarration(NarrationElementOutput narrationElementOutput);
}
