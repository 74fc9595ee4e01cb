// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {

    final ResourceLocation id;
    final Supplier<? extends T> factory;
    T value;

    RegistryObject(ResourceLocation id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /**
     * Gives null until a value is set, unlike Forge, which throws NullPointerException while the
     * object is not registered.
     */
    @Override
    public T get() { return value; }
}
