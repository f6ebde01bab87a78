// Stand-in for NeoForge's mods list: a Config button for a mod that registered a config screen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ModListScreen extends Screen {
    private final ModContainer mod;

    public ModListScreen(ModContainer mod) {
        super(Component.literal("Mods"));
        this.mod = mod;
    }

    @Override
    protected void init() {
        mod.getExtensionPoint(IConfigScreenFactory.class).ifPresent(factory -> addRenderableWidget(
                Button.builder(Component.literal("Config"), button -> minecraft.setScreen(factory.createScreen(mod, this)))
                        .bounds(10, height - 30, 50, 20).build()));
    }
}
