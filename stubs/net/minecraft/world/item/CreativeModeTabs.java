// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    /**
     * This key holds only its location, while Minecraft's also names the creative tab registry.
     */
    public static final ResourceKey<?> f_256869_ = new ResourceKey<>(new ResourceLocation("minecraft", "tools_and_utilities"));
}
