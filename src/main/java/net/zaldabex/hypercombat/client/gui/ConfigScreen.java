package net.zaldabex.hypercombat.client.gui;

import net.zaldabex.hypercombat.Config;
import net.zaldabex.hypercombat.HypercombatEventHandler;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    
    private final Screen parent;
    private EditBox speedReductionField;
    
    // Constants for consistent styling
    private static final int FIELD_WIDTH = 100;
    private static final int BUTTON_WIDTH = 100;
    private static final int BUTTON_HEIGHT = 20;
    
    public ConfigScreen(Screen parent) {
        super(Component.literal("HyperCombat Config"));
        this.parent = parent;
    }
    
    @Override
    protected void init() {
        super.init();
        
        // Ensure screen dimensions are valid
        if (this.width <= 0 || this.height <= 0) {
            // With zero or negative dimensions, no widgets are added.
            return;
        }
        
        // With a height of 240, centerY is 120. The description sits at y 75, the field spans 90
        // to 110, and the button spans 130 to 150.
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        
        // Description text above the field
        addRenderableWidget(new AbstractWidget(0, centerY - 45, this.width, 10, Component.empty()) {
            @Override
            protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                String text = "Sets backwards movement speed reduction percentage when holding a weapon";
                int textWidth = font.width(text);
                int x = (width - textWidth) / 2;
                guiGraphics.drawString(font, text, x, getY(), 0xFFFFFF, false);
            }
            
            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                return false; // Don't handle mouse clicks
            }
            
            @Override
            public void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
                // No narration needed for decorative text
            }
        });
        
        // Speed Reduction Input Field - positioned centered horizontally
        this.speedReductionField = new EditBox(
            this.font,
            centerX - (FIELD_WIDTH / 2),
            centerY - BUTTON_HEIGHT - 10,
            FIELD_WIDTH,
            BUTTON_HEIGHT,
            Component.literal("Speed Reduction %")
        );
        
        // Set value from the current runtime value
        float currentValue = HypercombatEventHandler.getSpeedReductionPercentage();
        // The value is set before the filter is installed, so it shows even if it lies outside 0
        // to 100.
        this.speedReductionField.setValue(String.valueOf(currentValue));
        
        // Set filter to only allow numbers from 0 to 100 (or an empty / "-" partial input)
        this.speedReductionField.setFilter(input -> {
            try {
                float value = Float.parseFloat(input);
                // NaN fails both comparisons and Infinity exceeds 100, so parseFloat values like
                // these are refused. An edit that would push the text out of range is rejected,
                // and the old text stays.
                return value >= 0 && value <= 100;
            } catch (NumberFormatException e) {
                // Empty text and a lone minus sign are let through so the field can be cleared
                // while typing.
                return input.isEmpty() || input.equals("-");
            }
        });
        
        this.addRenderableWidget(this.speedReductionField);
        
        // Save Button - centered horizontally
        this.addRenderableWidget(
            Button.builder(
                Component.literal("Save & Close"),
                button -> {
                    // The field is saved while this screen is still current, then control returns
                    // to the parent.
                    saveConfig();
                    this.onClose();
                }
            )
            .bounds(centerX - (BUTTON_WIDTH / 2), centerY + 10, BUTTON_WIDTH, BUTTON_HEIGHT)
            .build()
        );
    }
    
    private void saveConfig() {
        try {
            if (!Config.isConfigLoaded) {
                // The save is skipped if the config is not loaded, but the screen still closes.
                return;
            }
            
            // An empty field or a lone "-" throws here, which is caught below, so the stored value
            // stays unchanged.
            float newSpeedReduction = Float.parseFloat(this.speedReductionField.getValue());
            
            // Store the new value in the config
            Config.SPEED_REDUCTION_PERCENTAGE.set((double) newSpeedReduction);
            
            // Update the runtime value in the event handler
            HypercombatEventHandler.updateSpeedReductionPercentage();
        } catch (Exception e) {
            // If config saving fails, we can still close the screen
        }
    }
    
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // super draws the background, then the widgets on top of it.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        
        // Draw title
        guiGraphics.drawString(this.font, this.title.getString(), 10, 20, 0xFFFFFF, false);
    }
    
    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }
}
