/*
 * Builds the mod's config screen on request, handing it the screen to return to when it closes.
 */
package net.zaldabex.hypercombat.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class ConfigGuiFactory implements IConfigScreenFactory {
    
    @Override
    public Screen createScreen(ModContainer modContainer, Screen parent) {
        // Only the parent screen is passed on to the new screen.
        return new ConfigScreen(parent);
    }
}
