/*
 * Mod entry point. The constructor registers the common config file, a config screen factory and
 * the sound register, and subscribes this instance's config listeners on the mod bus and a new
 * event handler on the game bus. Load and reload of this mod's config both mark the config as
 * loaded and copy the speed percentage into the handler. The class also holds the server-side map
 * of per-player sprint charge and the weapon test that the handlers share.
 */
package net.zaldabex.hypercombat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TridentItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.zaldabex.hypercombat.client.gui.ConfigGuiFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(Hypercombat.MOD_ID)
public class Hypercombat {
    public static final String MOD_ID = "hypercombat";
    /**
     * Keyed by player UUID. The network handler fills it with values clamped to 0–50, and the tick
     * handler removes a player's entry when that player stops sprinting on the server.
     */
    public static final Map<UUID, Integer> SPRINT_TICKS = new HashMap<>();

    public static Logger LOGGER = LogManager.getLogger(MOD_ID);

    public Hypercombat(ModContainer modContainer, IEventBus modEventBus) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC, "hypercombat-common.toml");
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, new ConfigGuiFactory());

        modEventBus.addListener(this::commonSetup);
        modEventBus.register(this);
        NeoForge.EVENT_BUS.register(new HypercombatEventHandler());

        HypercombatSounds.SOUND_EVENTS.register(modEventBus);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    @SubscribeEvent
    public void onConfigLoad(ModConfigEvent.Loading event) {
        // Config events arrive for every mod, so the id check keeps other mods' configs from
        // triggering a refresh.
        if (event.getConfig().getModId().equals(Hypercombat.MOD_ID)) {
            Config.onReload(event.getConfig().getSpec());
            HypercombatEventHandler.updateSpeedReductionPercentage();
        }
    }

    @SubscribeEvent
    public void onConfigReload(ModConfigEvent.Reloading event) {
        if (event.getConfig().getModId().equals(Hypercombat.MOD_ID)) {
            Config.onReload(event.getConfig().getSpec());
            HypercombatEventHandler.updateSpeedReductionPercentage();
        }
    }

    /**
     * Counts items in the swords tag, plus any axe or trident by class.
     */
    public static boolean isWeapon(Item item) {
        return item.builtInRegistryHolder().is(ItemTags.SWORDS) ||
                item instanceof AxeItem ||
                item instanceof TridentItem;
    }
}
