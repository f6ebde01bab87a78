// Stand-in for NeoForge's DeferredRegister: entries made and registered at the RegisterEvent; a
// holder's value is there only after that.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<Identifier, Function<Identifier, ? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public Holder<T> register(String name, Function<Identifier, ? extends T> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        // A repeated name replaces the earlier factory, where NeoForge rejects duplicates.
        entries.put(id, factory);
        return () -> {
            T value = registry.getValue(id);
            if (value == null) {
                throw new NullPointerException("Trying to access unbound value: " + id);
            }
            return value;
        };
    }

    public void register(IEventBus bus) {
        // Fills on each RegisterEvent, where NeoForge acts only for its own registry.
        bus.addListener(RegisterEvent.class, event -> entries.forEach((id, factory) -> registry.register(id, factory.apply(id))));
    }
}
