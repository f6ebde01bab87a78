/*
 * Shared game for all tests: one client and server player pair from Minecraft.getInstance, the mod
 * loaded once, and helpers that reset state, hold the sprint keys for a number of ticks and
 * compare movement speed. Because these statics are shared, the movement, combat and screen tests
 * call reset before each test.
 */
package net.zaldabex.hypercombat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;

// The mod as the loader builds it, once per test JVM, from a config file that says 25.
final class TestGame {
    static final Path CONFIG_FILE = Path.of("config", "hypercombat-common.toml");
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * load assigns this while MOD is being initialized; an initializer placed after MOD would
     * overwrite it, since static initializers run in order.
     */
    static float loadedPercentage;
    static final ModContainer MOD = load();

    private static ModContainer load() {
        try {
            // The file must exist before loading so the loader reads 25 instead of writing the
            // default.
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, "[general]\nspeedReductionPercentage = 25\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModContainer mod = ModLoader.load(Hypercombat.class);
        // Taken now, because every reset later sets 60.
        loadedPercentage = HypercombatEventHandler.getSpeedReductionPercentage();
        return mod;
    }

    // Keys up, standing on the ground with an empty hand, the default percentage; one tick to settle.
    static void reset() {
        for (KeyMapping key : new KeyMapping[] { MC.options.keyUp, MC.options.keyDown, MC.options.keyLeft,
                MC.options.keyRight, MC.options.keySprint, MC.options.keyShift }) {
            key.setDown(false);
        }
        MC.player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        MC.player.setOnGround(true);
        MC.player.setDeltaMovement(Vec3.ZERO);
        Config.SPEED_REDUCTION_PERCENTAGE.set(60.0);
        // The handler keeps its own value, so it is updated after the config is set.
        HypercombatEventHandler.updateSpeedReductionPercentage();
        // The tick passes the cleared state to the server player and ends any sprint, since the
        // forward key is up.
        MC.tick();
    }

    static void sprint(int ticks) {
        // The keys stay held after return; a later reset or setDown releases them.
        MC.options.keyUp.setDown(true);
        MC.options.keySprint.setDown(true);
        for (int tick = 0; tick < ticks; tick++) {
            MC.tick();
        }
    }

    static void assertSpeed(double expected, Player player) {
        assertEquals(expected, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1.0E-9);
    }
}
