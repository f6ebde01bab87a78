/*
 * Shows a settings screen with one editable field for the speed reduction percentage, seeded from
 * the shared Config when the screen initialises. A button with an empty action acts as the field's
 * label, and a Save button sits near the bottom edge. Save parses the field, stores the value in
 * Config, persists it with Config.save and returns to the parent screen, while closing the screen
 * returns without saving.
 */
package net.zaldabex.hypercombat;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    private final class_437 parent;
    private final Config config;
    private class_342 speedReductionField;

    public ConfigScreen(class_437 parent, Config config) {
        super(class_2561.method_43470("Hypercombat Config"));
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void method_25426() {
        int buttonWidth = 100;
        int buttonHeight = 20;
        int centerX = this.field_22789 / 2;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Speed Reduction (%):"), button -> { })
                .method_46434(centerX - 150, 50, 150, buttonHeight)
                .method_46431());

        this.speedReductionField = new class_342(this.field_22793, centerX + 10, 50, buttonWidth, buttonHeight, class_2561.method_43470("Speed Reduction"));
        this.speedReductionField.method_1852(String.valueOf(this.config.getSpeedReductionPercentage()));
        // Input is capped at 5 characters, so a value like "100.0" fits but longer text cannot be
        // typed.
        this.speedReductionField.method_1880(5);
        this.method_37063(this.speedReductionField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> saveAndClose())
                .method_46434(centerX - 50, this.field_22790 - 30, buttonWidth, buttonHeight)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn before the widgets and the title is drawn last, so both appear
        // on top; the title is centred at y=20 in white.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
    }

    private void saveAndClose() {
        try {
            // Text such as "abc" throws here before the setter runs, so neither Config nor the
            // saved file changes.
            float newSpeedReduction = Float.parseFloat(this.speedReductionField.method_1882());
            this.config.setSpeedReductionPercentage(newSpeedReduction);

            Config.save(this.config);
        } catch (NumberFormatException e) {
            Hypercombat.LOGGER.warn("Invalid number format in config, keeping current values.");
        }

        // This sits outside the try, so the screen returns to its parent whether or not parsing
        // succeeded.
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public void method_25419() {
        // Closing discards any edit in the field; nothing is written to Config.
        this.field_22787.method_1507(this.parent);
    }
}
