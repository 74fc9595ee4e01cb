// Stand-in for Forge's ModLoadingContext, with the host's part of loading a mod.
package net.minecraftforge.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {

    protected static final ModLoadingContext CONTEXT = new FMLJavaModLoadingContext();

    protected IEventBus modBus;
    private String modId;
    private ForgeConfigSpec common;
    public BuildCreativeModeTabContentsEvent toolsTab;

    public static ModLoadingContext get() {
        return CONTEXT;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        common = spec;
    }

    // The host's part: construct the @Mod class, subscribe its @Mod.EventBusSubscriber classes to the
    // game bus, load its config from <gameDir>/config, then fill the tools tab and run common setup.
    public static <T> T load(Class<T> modClass, Path gameDir) throws Exception {
        CONTEXT.modId = modClass.getAnnotation(Mod.class).value();
        CONTEXT.modBus = new IEventBus();
        T mod = modClass.getConstructor().newInstance();
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Mod.EventBusSubscriber subscriber = Class.forName(name, false, modClass.getClassLoader())
                        .getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(CONTEXT.modId)) {
                    MinecraftForge.EVENT_BUS.register(Class.forName(name));
                }
            }
        }
        loadConfig(gameDir);
        CONTEXT.modBus.post(CONTEXT.toolsTab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_));
        CONTEXT.modBus.post(new FMLCommonSetupEvent());
        return mod;
    }

    // Forge loads the config after construction, and again whenever the file changes.
    public static void loadConfig(Path gameDir) throws Exception {
        CONTEXT.common.load(gameDir.resolve("config").resolve(CONTEXT.modId + "-common.toml"));
    }
}
