// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public record DeferredRegister<T>(Map<ResourceLocation, T> registry, String modId, List<RegistryObject<T>> entries) {

    public static <T> DeferredRegister<T> create(Map<ResourceLocation, T> registry, String modId) {
        return new DeferredRegister<>(registry, modId, new ArrayList<>());
    }

    public RegistryObject<T> register(String name, Supplier<? extends T> factory) {
        RegistryObject<T> entry = new RegistryObject<>(new ResourceLocation(modId, name), factory);
        entries.add(entry);
        return entry;
    }

    /**
     * Ignores the bus and creates entries at once; Forge waits for the registry event.
     */
    public void register(IEventBus bus) {
        for (RegistryObject<T> entry : entries) {
            entry.value = entry.factory.get();
            registry.put(entry.id, entry.value);
        }
    }

    public Collection<RegistryObject<T>> getEntries() { return List.copyOf(entries); }
}
