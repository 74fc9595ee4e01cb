// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registries {
    /**
     * This key holds only its location, while Minecraft's registry keys also name the root
     * registry they belong to.
     */
    public static final ResourceKey<?> f_256747_ = new ResourceKey<>(new ResourceLocation("minecraft", "block"));
}
