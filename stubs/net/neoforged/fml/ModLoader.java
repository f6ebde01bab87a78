// Stand-in for FML's loader: builds a mod in NeoForge's order, and reloads its configs.
package net.neoforged.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    public static ModContainer load(Class<?> modClass) {
        String modId = modClass.getAnnotation(Mod.class).value();
        IEventBus bus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId, bus);
        try {
            modClass.getConstructor(ModContainer.class, IEventBus.class).newInstance(container, bus);

            Path classes = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            // Only classes under the mod class's package are scanned, whereas FML scans every
            // class in the mod file.
            try (Stream<Path> files = Files.walk(classes.resolve(modClass.getPackageName().replace('.', '/')))) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader());
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId)) {
                        bus.register(type);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Failed to load mod " + modId, e);
        }
        // One RegisterEvent is posted for all registries, whereas NeoForge posts one for each
        // registry.
        bus.post(new RegisterEvent());
        bus.post(new RegisterPayloadHandlersEvent());
        for (ModConfig config : container.getConfigs()) {
            config.getSpec().load(config.getFullPath());
            bus.post(new ModConfigEvent.Loading(config));
        }
        bus.post(new FMLCommonSetupEvent());
        return container;
    }

    // What NeoForge does when a config file changes: read it again, then tell the mod.
    public static void reloadConfigs(ModContainer container) {
        for (ModConfig config : container.getConfigs()) {
            config.getSpec().load(config.getFullPath());
            container.getEventBus().post(new ModConfigEvent.Reloading(config));
        }
    }
}
