/*
 * Registers the dream items and their two enchantments through deferred registers, and builds a
 * common config that Blast reads while carving. Static fields initialise top to bottom, so every
 * config value is defined on the builder before the spec is built from it. The constructor
 * attaches both registers to the mod event bus, registers the config, lists every item in one
 * creative tab and, during common setup, gives each item the dispenser behaviour. Each item tier
 * pairs a rarity, a set of dimensions and a base tunnel size that enchantments then enlarge.
 */
package com.dratavo;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the Miner's Dream items, their enchantments and the config.
 */
@Mod(DrataVoMod.MOD_ID)
public class DrataVoMod {

    public static final String MOD_ID = "dratavo";

    // ----------------------------------------------------------------------------- config

    private static final ForgeConfigSpec.Builder CONFIG = new ForgeConfigSpec.Builder();

    /**
     * Blast advances its layer counter by this much each tick, and the 1 minimum keeps every blast
     * moving. A blast carves layers -1 through its length. At the default of 4, a length-51 tunnel
     * has 53 layers and finishes on the 14th tick.
     */
    static final ForgeConfigSpec.IntValue LENGTH_PER_TICK = CONFIG
            .comment("Blocks of tunnel length a blast carves per tick. Higher is faster but can lag a server.")
            .defineInRange("lengthPerTick", 4, 1, 256);

    /**
     * Torches also need the dimension's tunnel style to allow them, and they go only in level
     * tunnels, every sixth layer.
     */
    static final ForgeConfigSpec.BooleanValue TORCHES = CONFIG
            .comment("Light Overworld and End tunnels with torches.")
            .define("torches", true);

    /**
     * With rails on, torches move two blocks sideways so they stay off the rail.
     */
    static final ForgeConfigSpec.BooleanValue RAILS = CONFIG
            .comment("Lay a rail down the middle of every tunnel.")
            .define("rails", false);

    /**
     * Must come after every define above, since the spec only holds values added before it is
     * built.
     */
    private static final ForgeConfigSpec CONFIG_SPEC = CONFIG.build();

    // ------------------------------------------------------------------------ dimensions

    private static final Set<ResourceKey<Level>> OVERWORLD = Set.of(Level.f_46428_);
    /**
     * DrataVoItem builds its dimension message key from these sets: a single dimension uses its
     * path, a set holding the End uses "all", and any other set uses "overworld_and_nether".
     */
    private static final Set<ResourceKey<Level>> OVERWORLD_AND_NETHER = Set.of(Level.f_46428_, Level.f_46429_);
    private static final Set<ResourceKey<Level>> ALL = Set.of(Level.f_46428_, Level.f_46429_, Level.f_46430_);

    // ------------------------------------------------------------------------- registry

    static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    private static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, MOD_ID);

    /**
     * Limits both enchantments to DrataVoItem instances.
     */
    private static final EnchantmentCategory DREAMS = EnchantmentCategory.create("DRATAVO_DREAMS",
            item -> item instanceof DrataVoItem);

    /**
     * Each level adds a quarter of the base length, using integer division. Level 3 on length 51
     * gives 51 + 153/4 = 89.
     */
    public static final RegistryObject<Enchantment> REACH = ENCHANTMENTS.register("reach",
            () -> new DreamEnchantment(Enchantment.Rarity.UNCOMMON, 3));

    /**
     * Level 2 on a half-width of 5 and a height of 7 gives a half-width of 7 (15 wide) and a
     * height of 11.
     */
    public static final RegistryObject<Enchantment> BLAST_RADIUS = ENCHANTMENTS.register("blast_radius",
            () -> new DreamEnchantment(Enchantment.Rarity.RARE, 2));

    /**
     * Size is length, half-width and height, so this tunnel is 51 long, 11 wide and 7 tall.
     */
    public static final RegistryObject<Item> MINERS_DREAM = ITEMS.register("miners_dream",
            () -> new DrataVoItem(new Item.Properties().m_41503_(4)
                    .m_41497_(net.minecraft.world.item.Rarity.UNCOMMON),
                    OVERWORLD, new DrataVoItem.Size(51, 5, 7)));

    public static final RegistryObject<Item> IRON_MINERS_DREAM = ITEMS.register("iron_miners_dream",
            () -> new DrataVoItem(new Item.Properties().m_41503_(16)
                    .m_41497_(net.minecraft.world.item.Rarity.UNCOMMON),
                    OVERWORLD, new DrataVoItem.Size(75, 5, 7)));

    public static final RegistryObject<Item> GOLD_MINERS_DREAM = ITEMS.register("gold_miners_dream",
            () -> new DrataVoItem(new Item.Properties().m_41503_(32)
                    .m_41497_(net.minecraft.world.item.Rarity.UNCOMMON),
                    OVERWORLD_AND_NETHER, new DrataVoItem.Size(100, 6, 7)));

    public static final RegistryObject<Item> DIAMOND_MINERS_DREAM = ITEMS.register("diamond_miners_dream",
            () -> new DrataVoItem(new Item.Properties().m_41503_(64)
                    .m_41497_(net.minecraft.world.item.Rarity.RARE),
                    ALL, new DrataVoItem.Size(150, 6, 9)));

    public static final RegistryObject<Item> NETHERITE_MINERS_DREAM = ITEMS.register("netherite_miners_dream",
            () -> new DrataVoItem(new Item.Properties().m_41487_(1).m_41486_()
                    .m_41497_(net.minecraft.world.item.Rarity.EPIC),
                    ALL, new DrataVoItem.Size(200, 7, 9)));

    // ------------------------------------------------------------------------------ init

    public DrataVoMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(modBus);
        ENCHANTMENTS.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CONFIG_SPEC);

        // Every registered item goes into the single tab whose key matches.
        modBus.addListener((BuildCreativeModeTabContentsEvent event) -> {
            if (event.getTabKey() == CreativeModeTabs.f_256869_) {
                ITEMS.getEntries().forEach(event::accept);
            }
        });

        // enqueueWork runs the dispenser registration as queued work after setup, by which point
        // get() can resolve each registered item.
        modBus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(
                () -> ITEMS.getEntries().forEach(item -> DispenserBlock.m_52672_(item.get(), DrataVoItem.DISPENSE))));
    }

    private static final class DreamEnchantment extends Enchantment {

        private final int maxLevel;

        DreamEnchantment(Enchantment.Rarity rarity, int maxLevel) {
            super(rarity, DREAMS, new EquipmentSlot[] {EquipmentSlot.MAINHAND});
            this.maxLevel = maxLevel;
        }

        @Override
        public int m_6586_() {
            return maxLevel;
        }

        @Override
        public int m_6183_(int level) {
            // Together with the maximum below, this sets the enchanting cost window. At level 2 it
            // runs from 20 to 50.
            return 10 * level;
        }

        @Override
        public int m_6175_(int level) {
            return 10 * level + 30;
        }
    }
}
