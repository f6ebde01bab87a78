/*
 * Drives the config screen the way a player would: it is opened from the mods list, what it draws
 * is read back as text, and keys and characters go to its focused value field. Saving must change
 * both the config value and the percentage the event handler reports, then return to the mods
 * list.
 */
package net.zaldabex.hypercombat;

import static net.zaldabex.hypercombat.TestGame.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.neoforge.client.gui.ModListScreen;
import net.zaldabex.hypercombat.client.gui.ConfigScreen;

class ConfigScreenTest {
    @BeforeEach
    void openFromModsList() {
        TestGame.reset();
        MC.setScreen(new ModListScreen(TestGame.MOD));
        MC.screen.mouseClicked(20, 215, 0);
        MC.screen.mouseClicked(213, 100, 0);
    }

    private static List<String> drawn() {
        GuiGraphics graphics = new GuiGraphics();
        MC.screen.render(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    private static void type(String text) {
        text.chars().forEach(c -> MC.screen.charTyped((char) c));
    }

    private static void clear() {
        // Five backspaces empty any value of up to five characters, such as the default 60.0.
        for (int key = 0; key < 5; key++) {
            MC.screen.keyPressed(259);
        }
    }

    private static void saveAndClose(float expected) {
        MC.screen.mouseClicked(213, 140, 0);
        assertEquals(expected, Config.SPEED_REDUCTION_PERCENTAGE.get().floatValue());
        assertEquals(expected, HypercombatEventHandler.getSpeedReductionPercentage());
        assertTrue(MC.screen instanceof ModListScreen);
    }

    @Test
    void showsAndSavesTheValue() {
        assertTrue(MC.screen instanceof ConfigScreen);
        List<String> drawn = drawn();
        assertTrue(drawn.containsAll(List.of("\"HyperCombat Config\" at 10,20", "\"60.0\" at 167,96",
                "\"Sets backwards movement speed reduction percentage when holding a weapon\" at 33,75")));
        // The background is drawn once, first, so it covers none of the text.
        assertEquals(0, drawn.lastIndexOf("fill 0,0 to 427,240"));
        clear();
        type("25");
        saveAndClose(25.0F);
    }

    @Test
    void fieldTakesOnlyZeroToHundred() {
        clear();
        type("150");
        // The field refuses the 0 that would make 150, so 15 stays.
        assertTrue(drawn().contains("\"15\" at 167,96"));
        clear();
        type("-");
        // A lone minus sign is kept, while each letter of abc is refused.
        assertTrue(drawn().contains("\"-\" at 167,96"));
        clear();
        type("abc");
        assertTrue(drawn().contains("\"\" at 167,96"));
        // An empty field leaves the saved value at 60.
        saveAndClose(60.0F);
    }
}
