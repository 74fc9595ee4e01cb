// Stand-in for Forge's ModLoadingContext, with the host's part of loading a mod.
package net.minecraftforge.fml;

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

    public static ModLoadingContext get() { return CONTEXT; }

    /**
     * The type is ignored and only the last spec is kept.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { common = spec; }

    // The host's part: construct the mod, subscribe its package's @Mod.EventBusSubscriber classes, load its config.
    public static <T> T load(Class<T> modClass, Path gameDir) throws Exception {
        CONTEXT.modId = modClass.getAnnotation(Mod.class).value();
        CONTEXT.modBus = new IEventBus();
        T mod = modClass.getConstructor().newInstance();
        Path dir = Path.of(modClass.getResource(modClass.getSimpleName() + ".class").toURI()).getParent();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : files.toList()) {
                String name = modClass.getPackageName() + "." + file.getFileName().toString().replace(".class", "");
                Class<?> type = Class.forName(name, false, modClass.getClassLoader());
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
            }
        }
        loadConfig(gameDir);
        CONTEXT.modBus.post(CONTEXT.toolsTab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_));
        // Both events fire at once here; Forge fires setup during parallel mod loading and the tab
        // event later, when tabs are built.
        CONTEXT.modBus.post(new FMLCommonSetupEvent());
        return mod;
    }

    // Forge loads it again whenever the file changes.
    public static void loadConfig(Path gameDir) throws Exception {
        CONTEXT.common.load(gameDir.resolve("config").resolve(CONTEXT.modId + "-common.toml"));
    }
}
