/*
 * Checks what loading the mod sets up and how its config file is read. The first test looks at the
 * registered config file, sound, network payload, config screen factory and knockback listener;
 * the others rewrite the file at TestGame.CONFIG_FILE and reload it. No reset runs between these
 * tests, so the reload tests write the file they need before reloading.
 */
package net.zaldabex.hypercombat;

import static net.zaldabex.hypercombat.TestGame.CONFIG_FILE;
import static net.zaldabex.hypercombat.TestGame.MOD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.zaldabex.hypercombat.client.gui.ConfigGuiFactory;

class LoadingTest {
    @Test
    void loaderBuildsTheMod() {
        assertEquals("hypercombat-common.toml", MOD.getConfigs().get(0).getFileName());
        assertTrue(Config.isConfigLoaded);
        assertEquals("hypercombat:headshot", HypercombatSounds.HEADSHOT.value().location().toString());
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(HypercombatNetworking.SprintTickPayload.TYPE));
        assertTrue(MOD.getExtensionPoint(IConfigScreenFactory.class).get() instanceof ConfigGuiFactory);

        Zombie zombie = new Zombie(new Level(false));
        // This persistent-data flag is what makes the mod's knockback listener cancel the event.
        zombie.getPersistentData().putBoolean("hypercombat_melee_knockback", true);
        assertTrue(NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(zombie)).isCanceled());
    }

    @Test
    void configFileIsReadAndReloaded() throws Exception {
        // Read once at load from the file TestGame wrote, before any reset set 60.
        assertEquals(25.0F, TestGame.loadedPercentage);
        Files.writeString(CONFIG_FILE, "[general]\nspeedReductionPercentage = 40.0\n");
        ModLoader.reloadConfigs(MOD);
        assertEquals(40.0F, HypercombatEventHandler.getSpeedReductionPercentage());
    }

    @Test
    void absentOrInvalidValuesAreWrittenAsTheDefault() throws Exception {
        // null stands for a missing file, 150 for a number the config refuses and the quoted abc
        // for a wrong type; the value is passed to each assertion to name the failing case.
        for (String value : new String[] { null, "150", "\"abc\"" }) {
            Files.deleteIfExists(CONFIG_FILE);
            if (value != null) {
                Files.writeString(CONFIG_FILE, "[general]\nspeedReductionPercentage = " + value + "\n");
            }
            ModLoader.reloadConfigs(MOD);
            assertEquals(60.0F, HypercombatEventHandler.getSpeedReductionPercentage(), value);
            assertTrue(Files.readString(CONFIG_FILE).contains("speedReductionPercentage = 60.0"), value);
        }
    }
}
