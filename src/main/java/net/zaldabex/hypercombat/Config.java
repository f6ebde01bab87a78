/*
 * Defines the mod's config spec with one general setting, the backward-movement speed reduction
 * percentage from 0 to 100 with a default of 60. It also holds a flag that the load and reload
 * events set once the values can be read.
 */
package net.zaldabex.hypercombat;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.DoubleValue SPEED_REDUCTION_PERCENTAGE;

    public static boolean isConfigLoaded = false;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("Hypercombat Config");
        builder.push("general");

        SPEED_REDUCTION_PERCENTAGE = builder
                .comment("Percentage to reduce speed when moving backwards with a weapon (0-100)")
                .defineInRange("speedReductionPercentage", 60.0, 0.0, 100.0);

        builder.pop();
        SPEC = builder.build();
    }

    public static void onReload(IConfigSpec spec) {
        isConfigLoaded = true;
    }
}
