/*
 * JUnit tests that load the mod once into a temporary game folder and check its items,
 * enchantments, tunnels, shafts, dispenser use, tooltips and config. The @BeforeAll step seeds one
 * shared Overworld with blocks the blast must keep, carve or plug, and casts into it once; several
 * tests only read that result. After each test a ServerStoppedEvent drops any blast still queued,
 * and an empty config file restores the defaults, so no test leaks into the next. Results are
 * measured with span, which boxes every position set to a given block.
 */
package com.dratavo;

import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/** One test a job, with the mod loaded once as the host loads it. */
class DrataVoModTest {

    /**
     * The second argument is the Block constructor's entity flag; of the two blocks built with it,
     * the tests expect the chest to stay and the sculk sensor to be carved.
     */
    static final Block STONE = new Block("minecraft:stone", false);
    static final Block ORE = new Block("minecraft:diamond_ore", false);
    static final Block CHEST = new Block("minecraft:chest", true);
    /**
     * The listener in load cancels breaking only at the block above this slab, (2, 66, -15); the
     * slab's boolean property, set true there, must read false after the cast.
     */
    static final BlockPos SLAB = new BlockPos(2, 65, -15);
    /**
     * Built and blasted once in load; the tests that read it must not change it.
     */
    static ServerLevel tunnel;

    @TempDir
    static Path game;

    /** Loads the mod and carves a tunnel through stone holding what it must keep or plug. */
    @BeforeAll
    static void load() throws Exception {
        // config() writes its file into this folder, so the folder has to exist first.
        Files.createDirectories(game.resolve("config"));
        ModLoadingContext.load(DrataVoMod.class, game);
        MinecraftForge.EVENT_BUS.addListener((BlockEvent.BreakEvent event) -> event.setCanceled(event.pos.equals(SLAB.m_7494_())));
        tunnel = world(0);
        set(tunnel, 2, 66, -20, ORE);
        set(tunnel, -2, 65, -5, CHEST);
        set(tunnel, 3, 64, -7, new Block("minecraft:sculk_sensor", true));
        set(tunnel, 0, 68, -30, f_50156_);
        set(tunnel, 1, 63, -12, f_50016_);
        set(tunnel, -3, 65, -30, f_49990_);
        set(tunnel, 6, 65, -20, f_49990_);
        set(tunnel, 0, 71, -40, new FallingBlock("minecraft:gravel"));
        tunnel.m_7731_(SLAB, new Block("minecraft:oak_slab", false, BlockStateProperties.f_61362_).m_49966_()
                .m_61124_(BlockStateProperties.f_61362_, true), 3);
        // The basic dream cast level and north from (0, 64, 0); the tests then read a tunnel 51
        // long, 11 wide and 7 high.
        cast(tunnel, dream(), 0);
    }

    @AfterEach
    void reset() throws Exception {
        // Drops any blast a test left queued so it can't run during the next test's ticks.
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        config("");
    }

    /**
     * Replaces the whole file, so any key not named here goes back to its default, and reloads it
     * for the casts that follow.
     */
    static void config(String toml) throws Exception {
        Files.writeString(game.resolve("config/dratavo-common.toml"), toml);
        ModLoadingContext.loadConfig(game);
    }

    /** An Overworld of stone over x -10..10, z -80..4 and y 63..72, and depth more down and up. */
    static ServerLevel world(int depth) {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        // For example, depth 55 gives y 8..127, room for the deep shafts below; x spans 21 blocks
        // and z spans 85.
        for (int x = -10; x <= 10; x++) {
            for (int y = 63 - depth; y <= 72 + depth; y++) {
                for (int z = -80; z <= 4; z++) set(level, x, y, z, STONE);
            }
        }
        return level;
    }

    static void set(Level level, int x, int y, int z, Block block) {
        level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    static Block at(Level level, int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)).m_60734_(); }

    static String span(Level level, Block block) {
        // Read as z, x, y, so "51x11x7" is 51 along z, 11 along x and 7 in y; a shaft reads
        // "7x11x51".
        int[] span = level.span(block);
        return span[2] + "x" + span[0] + "x" + span[1];
    }

    static InteractionResult use(Level level, Player player, ItemStack stack) {
        return stack.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack));
    }

    static Player player(Level level, float pitch) {
        return new Player(level, new BlockPos(0, 64, 0), Direction.NORTH, pitch);
    }

    /** Casts and ticks until the blast is done; answers the ticks. */
    static int cast(ServerLevel level, ItemStack stack, float pitch) {
        // Fails unless the server side takes the use; the answer counts the ticks that raised
        // dust, not the final quiet one.
        assertEquals(CONSUME, use(level, player(level, pitch), stack));
        return level.tickUntilQuiet();
    }

    static ItemStack dream() { return new ItemStack(DrataVoMod.MINERS_DREAM.get()); }

    @Test
    void loadingRegistersItemsEnchantmentsTabAndDispenser() {
        assertEquals("[dratavo:miners_dream, dratavo:iron_miners_dream, dratavo:gold_miners_dream, "
                + "dratavo:diamond_miners_dream, dratavo:netherite_miners_dream]", ModLoadingContext.get().toolsTab.items.toString());
        assertEquals("[dratavo:reach, dratavo:blast_radius]", ForgeRegistries.ENCHANTMENTS.keySet().toString());
        ForgeRegistries.ITEMS.values().forEach(item -> assertSame(DrataVoItem.DISPENSE, DispenserBlock.DISPENSER_REGISTRY.get(item)));
    }

    @Test
    void castPassesFailsOrQueuesABlastForOneUse() {
        ItemStack dream = dream();
        ServerLevel nether = new ServerLevel(Level.f_46429_);
        Player player = player(nether, 0);
        // Outside the Overworld, a use without a player passes and a use with one fails, leaving a
        // message on the action bar.
        assertEquals(List.of(PASS, FAIL), List.of(use(nether, null, dream), use(nether, player, dream)));
        assertEquals("[This dream only works in the Overworld]", player.actionBar().toString());
        Level client = new Level(Level.f_46428_, true);
        // A client-side use succeeds without spending durability.
        assertEquals(List.of(SUCCESS, 0), List.of(use(client, player(client, 0), dream), dream.m_41773_()));
        ServerLevel level = world(0);
        assertEquals(CONSUME, use(level, player = player(level, 0), dream));
        // A server use costs one point of damage and puts the item on a 20-tick cooldown.
        assertEquals(List.of(1, 20), List.of(dream.m_41773_(), player.m_36335_().ticks().get(dream.m_41720_())));
        // Damage 1 + 2 = 3, so the next use reaches 4, the basic dream's durability, and breaks
        // the stack.
        dream.m_220157_(2, null, null);
        use(level, player, dream);
        assertEquals(0, dream.count, "the last use breaks the stack");
    }

    @Test
    void levelTunnelCarvesItsTagAndKeepsOresEntitiesThePlayerAndAFloor() {
        assertEquals("51x11x7", span(tunnel, f_50016_));
        // In order: the ore and chest are kept, the sculk sensor is carved, the rail is kept, the
        // stone at the player's feet and head stays, the air gap in the floor is filled, and a
        // torch stands six blocks out.
        assertEquals(List.of(ORE, CHEST, f_50016_, f_50156_, STONE, STONE, f_50652_, f_50081_),
                List.of(at(tunnel, 2, 66, -20), at(tunnel, -2, 65, -5), at(tunnel, 3, 64, -7), at(tunnel, 0, 68, -30),
                        at(tunnel, 0, 64, 0), at(tunnel, 0, 65, 0), at(tunnel, 1, 63, -12), at(tunnel, 0, 64, -6)));
        // The first torch at z -6 and the last at -48 make the span 43 long.
        assertEquals("43x1x1", span(tunnel, f_50081_), "a torch every 6 layers, from 6 to 48");
    }

    @Test
    void aimPastSixtyDegreesDigsALadderedShaft() {
        // Depth 55 gives room for a deep shaft; the two air pockets set next sit behind the
        // ladder's wall and under the shaft's end, and both must come back filled.
        ServerLevel level = world(55);
        set(level, 0, 30, 4, f_50016_);
        set(level, 1, 12, 0, f_50016_);
        // Pitch 61 is past 60, so the cast digs down instead of north.
        cast(level, dream(), 61);
        assertEquals("7x11x51", span(level, f_50016_));
        // The ladder on its backed wall, the cap below the end, and water at the bottom.
        assertEquals(List.of(f_50155_, f_50652_, f_50652_, f_49990_),
                List.of(at(level, 0, 30, 3), at(level, 0, 30, 4), at(level, 1, 12, 0), at(level, 0, 13, 0)));
        set(level = world(55), 0, 13, 0, ORE);
        cast(level, dream(), 61);
        assertEquals(ORE, at(level, 0, 13, 0), "an ore at the bottom stays");
        // Exactly 60 still gives the level tunnel; only a steeper aim turns it into a shaft.
        cast(level = world(0), dream(), 60);
        assertEquals("51x11x7", span(level, f_50016_));
        // A negative pitch looks up, so -61 carves above the player and leaves the stone below.
        cast(level = world(55), dream(), -61);
        assertEquals(List.of(f_50016_, STONE), List.of(at(level, 1, 114, 0), at(level, 1, 62, 0)), "up past -60");
    }

    @Test
    void liquidsAreCarvedDrainedOrPluggedAndFallingBlocksHeld() {
        assertFalse(tunnel.m_8055_(SLAB).m_61143_(BlockStateProperties.f_61362_));
        // Water inside the tunnel becomes air, while the water at x 6 and the gravel at y 71
        // become the same block that fills the floor gap.
        assertEquals(List.of(f_50016_, f_50652_, f_50652_),
                List.of(at(tunnel, -3, 65, -30), at(tunnel, 6, 65, -20), at(tunnel, 0, 71, -40)));
    }

    @Test
    void aCancelledBreakEventKeepsTheBlock() {
        // (2, 66, -15) is the break the load listener cancels; its neighbour one block north is
        // carved, so only the cancelled break was skipped.
        assertEquals(List.of(STONE, f_50016_), List.of(at(tunnel, 2, 66, -15), at(tunnel, 2, 66, -16)));
    }

    static ItemStack fire(ServerLevel level, ItemStack stack) {
        // The dispenser sits at the north end of the stone, z -79, and faces south, so the tunnel
        // runs back toward z 0 inside the stone.
        BlockPos pos = new BlockPos(0, 64, -79);
        level.m_7731_(pos, new DispenserBlock("minecraft:dispenser").m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.SOUTH), 3);
        return DrataVoItem.DISPENSE.m_6115_(new BlockSource(level, pos), stack);
    }

    @Test
    void dispenserFiresTheWayItFacesForOneUseEach() {
        ServerLevel level = world(0);
        ItemStack iron = new ItemStack(DrataVoMod.IRON_MINERS_DREAM.get());
        fire(level, iron);
        level.tickUntilQuiet();
        assertEquals("75x11x7", span(level, f_50016_));
        ServerLevel nether = new ServerLevel(Level.f_46429_);
        fire(nether, iron);
        // The Nether firing queues nothing and costs nothing, so the damage stays at the 1 from
        // the Overworld firing.
        assertEquals(List.of(0, 1), List.of(nether.tickUntilQuiet(), iron.m_41773_()), "the Nether starts nothing");
        // Damage 1 + 14 = 15, so the next firing reaches iron's 16 and breaks the stack.
        iron.m_220157_(14, null, null);
        fire(level, iron);
        assertEquals(0, iron.count, "the last use breaks the stack");
    }

    @Test
    void enchantmentsFitOnlyDreamsAndScaleTheTunnel() {
        var reach = DrataVoMod.REACH.get();
        var radius = DrataVoMod.BLAST_RADIUS.get();
        ItemStack dream = dream();
        // Maximum levels 3 and 2, reach costing 20 to 50 at level 2, and an enchantability of 10
        // for the dream.
        assertEquals(List.of(3, 2, 20, 50, 10), List.of(reach.m_6586_(), radius.m_6586_(), reach.m_6183_(2),
                reach.m_6175_(2), dream.m_41720_().m_6473_()));
        assertTrue(reach.m_6081_(dream) && dream.m_41720_().m_8120_(dream));
        assertFalse(radius.m_6081_(new ItemStack(new Item(new Item.Properties()))));
        dream.m_41663_(reach, 1);
        dream.m_41663_(radius, 2);
        // Two extra layers above and below keep the taller tunnel inside stone.
        ServerLevel level = world(2);
        cast(level, dream, 0);
        // From the base 51x11x7, reach 1 adds 12 to the length and radius 2 adds 4 to both width
        // and height.
        assertEquals("63x15x11", span(level, f_50016_));
    }

    static String tooltip(Item item) {
        ItemStack stack = new ItemStack(item);
        // Each tier then shows its durability less 3; an item with no durability takes no damage
        // and shows Unbreakable instead.
        stack.m_220157_(3, null, null);
        List<Component> lines = new ArrayList<>();
        item.m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        // Shrinks joined lines such as "[Tunnel: 51 long, 11 wide, 7 high, Look steeply up or down
        // for a shaft, Works in the Overworld, 1 of 4 uses left]" to "51x11x7 the Overworld, 1 of
        // 4"; " uses left" is optional for the Unbreakable line.
        return lines.toString().replaceAll("\\[Tunnel: (\\d+) long, (\\d+) wide, (\\d+) high, "
                + "Look steeply up or down for a shaft, Works in (.+?)( uses left)?]", "$1x$2x$3 $4");
    }

    @Test
    void tooltipShowsEachTierWhereItWorksAndItsUses() {
        // The uses left are the durabilities 4, 16, 32 and 64, less 3.
        assertEquals(List.of("51x11x7 the Overworld, 1 of 4", "75x11x7 the Overworld, 13 of 16",
                "100x13x7 the Overworld and the Nether, 29 of 32", "150x13x9 every dimension, 61 of 64",
                "200x15x9 every dimension, Unbreakable"), ForgeRegistries.ITEMS.values().stream().map(DrataVoModTest::tooltip).toList());
    }

    @Test
    void configSetsPaceRailsAndTorchesAndBadValuesKeepDefaults() throws Exception {
        config("lengthPerTick = 256\nrails = true\n");
        ServerLevel level = world(0);
        // 256 per tick finishes the basic tunnel within a single tick.
        assertEquals(1, cast(level, dream(), 0));
        assertEquals("50x1x1", span(level, f_50156_), "a rail down the middle");
        assertSame(f_50081_, at(level, 2, 64, -6), "torches at the rail's shoulder");
        // This file drops rails = true, so rails go back to the default, and (0, 64, -6), a torch
        // spot by default, stays air.
        config("torches = false\n");
        cast(level = world(0), dream(), 0);
        assertSame(f_50016_, at(level, 0, 64, -6));
        config("lengthPerTick = 0\ntorches = \"no\"\n");
        // Both values are invalid, so reading them gives the defaults 4 and true.
        assertEquals(List.of(4, true), List.of(DrataVoMod.LENGTH_PER_TICK.get(), DrataVoMod.TORCHES.get()));
    }

    @Test
    void blastsStepAtTheTickEndAndDropWhenTheServerStops() {
        ServerLevel level = world(0);
        use(level, player(level, 0), dream());
        // A START tick raises no dust, so blasts step only in the END phase.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        assertEquals(0, level.particles);
        // Stopping the server drops the queued blast; later ticks raise no dust, and the stone in
        // its path stays.
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        assertEquals(0, level.tickUntilQuiet());
        assertSame(STONE, at(level, 0, 66, -1));
    }
}
