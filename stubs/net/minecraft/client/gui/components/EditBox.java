// Stand-in for Minecraft's EditBox: text typed at its end, backspace (GLFW 259) deletes; the filter
// refuses any new text that it does not accept, and the old text stays.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Predicate<String> filter = text -> true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /**
     * No 32-character cap applies, which Minecraft's EditBox enforces after the filter.
     */
    public void setValue(String text) {
        if (filter.test(text)) {
            value = text;
        }
    }

    public String getValue() {
        return value;
    }

    public void setFilter(Predicate<String> filter) {
        this.filter = filter;
    }

    @Override
    public boolean charTyped(char codePoint) {
        setValue(value + codePoint);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode) {
        if (keyCode == 259 && !value.isEmpty()) {
            setValue(value.substring(0, value.length() - 1));
        }
        // Any key counts as handled, while Minecraft's EditBox returns false for keys it does not
        // use.
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        guiGraphics.drawString(font, value, getX() + 4, getY() + (height - 8) / 2, 0xE0E0E0, true);
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }
}
