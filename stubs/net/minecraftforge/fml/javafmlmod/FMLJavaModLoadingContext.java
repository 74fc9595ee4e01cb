// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext extends ModLoadingContext {

    public static FMLJavaModLoadingContext get() { return (FMLJavaModLoadingContext) CONTEXT; }

    public IEventBus getModEventBus() { return modBus; }
}
