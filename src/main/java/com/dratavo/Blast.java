package com.dratavo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Carves a tunnel a few layers per server tick so a long dream doesn't freeze the server.
 * Liquids met along the way are plugged with the dimension's floor block.
 */
@Mod.EventBusSubscriber(modid = DrataVoMod.MOD_ID)
public final class Blast {

    /** Layers between torches in a level tunnel. */
    private static final int TORCH_SPACING = 6;

    /** How the tunnel is carved in a particular dimension. */
    private record Tunnel(TagKey<Block> carve, Block floor, boolean torches) {}

    /** Tunnel style per dimension. */
    private static final Map<ResourceKey<Level>, Tunnel> TUNNELS = Map.of(
            Level.f_46428_, new Tunnel(tag("overworld_tunnel"), Blocks.f_50652_, true),
            Level.f_46429_, new Tunnel(tag("nether_tunnel"), Blocks.f_50730_, false),
            Level.f_46430_, new Tunnel(tag("end_tunnel"), Blocks.f_50259_, true));

    /** Blocks with a block entity that may still be carved. */
    private static final TagKey<Block> SCULK = tag("sculk");

    /**
     * Tags resolve to data files under this mod's namespace, so each dimension's carvable set is
     * data-driven.
     */
    private static TagKey<Block> tag(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(DrataVoMod.MOD_ID, name));
    }

    /**
     * Maps local (depth, width, height) coordinates to world positions. A vertical frame uses
     * the given facing as its "up" and is centred on the origin.
     */
    record Frame(BlockPos start, Direction forward, Direction side, Direction up, int hMin) {

        /** Steeper than this pitch the tunnel goes straight down or up instead. */
        private static final float SHAFT_PITCH = 60.0f;

        BlockPos at(int d, int w, int h) {
            return start.m_5484_(forward, d).m_5484_(side, w).m_5484_(up, h);
        }

        /** Frame for travelling along {@code forward}, sized {@code height} tall. */
        static Frame toward(BlockPos origin, Direction forward, Direction facing, int height) {
            // Horizontal frames start at the origin with hMin 0, so the tunnel runs from foot
            // level up to height - 1.
            if (forward.m_122434_() != Direction.Axis.Y) {
                return new Frame(origin, forward, forward.m_122427_(), Direction.UP, 0);
            }
            // A vertical frame centres on the origin: hMin = -(height / 2), e.g. height 9 gives
            // -4..4 and height 8 gives -4..3.
            return new Frame(forward == Direction.DOWN ? origin.m_7495_() : origin, forward,
                    facing.m_122427_(), facing, -(height / 2));
        }

        /** Frame for a cast from the player: where they look, or where they face if level. */
        static Frame of(Player player, int height) {
            float pitch = player.m_146909_();
            // Only past 60 degrees of pitch does the cast turn into a shaft. Gentler aims still
            // give a level tunnel in the facing direction.
            Direction forward = pitch > SHAFT_PITCH ? Direction.DOWN
                    : pitch < -SHAFT_PITCH ? Direction.UP : player.m_6350_();
            return toward(player.m_20183_(), forward, player.m_6350_(), height);
        }
    }

    /**
     * Touched only from the server tick and stop handlers. Cleared on stop so a blast never
     * outlives its level.
     */
    private static final List<Blast> ACTIVE = new ArrayList<>();

    private final ServerLevel level;
    private final Player player;
    private final BlockPos origin;
    private final Frame frame;
    private final DrataVoItem.Size size;
    private final Tunnel tunnel;
    private final boolean shaft;
    private final int hMax;

    /** Next layer to carve; the layer one past the length is the final build-out. */
    private int next = -1;
    private int ticks;

    private Blast(ServerLevel level, Player player, BlockPos origin, Frame frame, DrataVoItem.Size size) {
        this.level = level;
        this.player = player;
        this.origin = origin;
        this.frame = frame;
        this.size = size;
        // Never null in practice: every dream's dimension set holds only keys present in TUNNELS,
        // and casts are refused elsewhere.
        this.tunnel = TUNNELS.get(level.m_46472_());
        this.shaft = frame.forward().m_122434_() == Direction.Axis.Y;
        // Inclusive top row. For example, hMin 0 and height 7 give rows 0..6.
        this.hMax = frame.hMin() + size.height() - 1;
    }

    /** Queues a blast to be carved on the following server ticks. */
    static void start(ServerLevel level, Player player, BlockPos origin, Frame frame, DrataVoItem.Size size) {
        ACTIVE.add(new Blast(level, player, origin, frame, size));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires in two phases. Filtering on one carves each blast once per tick.
        if (event.phase == TickEvent.Phase.END) {
            // A blast is dropped as soon as step reports it finished.
            ACTIVE.removeIf(Blast::step);
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        ACTIVE.clear();
    }

    /** Carves this tick's layers; returns {@code true} when the dream is finished. */
    private boolean step() {
        // Layers run from -1 (just behind the start) to length (the build-out past the end), so a
        // length-51 dream carves 53 layers. At 4 per tick that is 14 ticks. LENGTH_PER_TICK is at
        // least 1, so every call makes progress.
        int end = Math.min(next + DrataVoMod.LENGTH_PER_TICK.get(), size.length() + 1);
        while (next < end) {
            layer(next);
            next++;
        }

        // Dust and sound at the working face.
        Vec3 center = Vec3.m_82512_(frame.at(Math.min(next, size.length() - 1), 0, (frame.hMin() + hMax) / 2));
        level.m_8767_(ParticleTypes.f_123813_, center.f_82479_, center.f_82480_, center.f_82481_, 4, 2.0, 1.5, 2.0, 0.0);
        // Sound on the first tick and every fifth after that.
        if (ticks++ % 5 == 0) {
            level.m_5594_(null, BlockPos.m_274446_(center), SoundEvents.f_11913_,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
        }

        // Not finished until layer length, the build-out, has been processed.
        if (next <= size.length()) {
            return false;
        }

        // A downward shaft gets water at the bottom of its centre column, where that was carved.
        if (frame.forward() == Direction.DOWN) {
            BlockPos bottom = frame.at(size.length() - 1, 0, 0);
            if (level.m_46859_(bottom) && allowed(bottom, level.m_8055_(bottom))) {
                level.m_7731_(bottom, Blocks.f_49990_.m_49966_(), 3);
            }
        }
        return true;
    }

    private void layer(int d) {
        int hw = size.halfWidth();
        boolean inside = d >= 0 && d < size.length();

        // One extra row on every side forms a shell around the cross-section. The shell is only
        // patched, never carved.
        for (int w = -hw - 1; w <= hw + 1; w++) {
            for (int h = frame.hMin() - 1; h <= hMax + 1; h++) {
                BlockPos pos = frame.at(d, w, h);
                // These two positions are never changed.
                if (pos.equals(origin) || pos.equals(origin.m_7494_())) continue; // the player's column
                boolean inWidth = Math.abs(w) <= hw;
                boolean inHeight = h >= frame.hMin() && h <= hMax;
                BlockState state = level.m_8055_(pos);
                if (inside && inWidth && inHeight) {
                    if (carves(state)) {
                        if (allowed(pos, state)) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                    } else if (wet(state) && allowed(pos, state)) {
                        plug(pos, state, 2);
                    }
                } else {
                    // Shaft: only the build-out layer below a downward shaft is capped. Level
                    // tunnel: the row under the carved rows is filled where it is air.
                    boolean floor = shaft
                            ? frame.forward() == Direction.DOWN && d == size.length() && inWidth && inHeight
                            : inside && h == frame.hMin() - 1 && inWidth;
                    // Liquids and falling blocks in the shell are plugged so nothing flows or
                    // drops into the tunnel.
                    boolean leak = wet(state) || state.m_60734_() instanceof FallingBlock;
                    if ((leak || floor && state.m_60795_()) && allowed(pos, state)) {
                        plug(pos, state, 3);
                    }
                }
            }
        }

        // Layers -1 and length are shell-only and get no decoration or damming.
        if (inside) {
            decorate(d);
            // Plug liquids in the next slice before it is carved.
            if (d + 1 < size.length()) dam(d + 1);
        }
    }

    /** Plugs every liquid in the given cross-section. */
    private void dam(int d) {
        int hw = size.halfWidth();
        for (int w = -hw; w <= hw; w++) {
            for (int h = frame.hMin(); h <= hMax; h++) {
                BlockPos pos = frame.at(d, w, h);
                BlockState state = level.m_8055_(pos);
                // Same player-column exclusion as in layer.
                if (wet(state) && !pos.equals(origin) && !pos.equals(origin.m_7494_()) && allowed(pos, state)) {
                    plug(pos, state, 2);
                }
            }
        }
    }

    /** Drains a waterlogged block, or else fills the space with the dimension's floor block. */
    private void plug(BlockPos pos, BlockState state, int flags) {
        // A waterlogged block keeps its shape and only loses the water. Every other liquid is
        // replaced with the floor block.
        if (state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_)) {
            level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61362_, false), flags);
        } else {
            level.m_7731_(pos, tunnel.floor().m_49966_(), flags);
        }
    }

    private static boolean wet(BlockState state) {
        return !state.m_60819_().m_76178_();
    }

    /** Ladders a shaft; lays rails and torches in a level tunnel when enabled. */
    private void decorate(int d) {
        if (shaft) {
            // Back the ladder with a solid block where the wall is replaceable, then place the ladder.
            BlockPos wall = frame.at(d, 0, frame.hMin() - 1);
            BlockState wallState = level.m_8055_(wall);
            if (wallState.m_247087_() && allowed(wall, wallState)) {
                level.m_7731_(wall, tunnel.floor().m_49966_(), 3);
            }
            place(frame.at(d, 0, frame.hMin()), Blocks.f_50155_.m_49966_()
                    .m_61124_(LadderBlock.f_54337_, frame.up()));
            return;
        }

        boolean rails = DrataVoMod.RAILS.get();
        if (rails) {
            place(frame.at(d, 0, 0), Blocks.f_50156_.m_49966_());
        }
        // Torches stand at the rail's shoulder, so they can never land on the rail itself.
        if (tunnel.torches() && DrataVoMod.TORCHES.get() && d > 0 && d % TORCH_SPACING == 0) {
            place(frame.at(d, rails ? 2 : 0, 0), Blocks.f_50081_.m_49966_());
        }
    }

    private boolean carves(BlockState state) {
        // Ores are never carved. Blocks with a block entity are kept unless they are in the SCULK
        // tag.
        if (state.m_204336_(Tags.Blocks.ORES) || state.m_155947_() && !state.m_204336_(SCULK)) return false;
        // Free-standing liquids are carved away. Waterloggable blocks go through plug instead.
        return state.m_204336_(tunnel.carve()) || wet(state) && !state.m_61138_(BlockStateProperties.f_61362_);
    }

    private void place(BlockPos pos, BlockState state) {
        // Refuses to overwrite anything already there, so decorations never replace carved-around
        // blocks.
        if (level.m_46859_(pos) && state.m_60710_(level, pos)) {
            level.m_7731_(pos, state, 3);
        }
    }

    /** Whether the player may break this block, honouring protection and break events. */
    private boolean allowed(BlockPos pos, BlockState state) {
        // Posting returns true when a listener cancels the break, so a cancelled event blocks the
        // change.
        return level.m_7966_(player, pos)
                && !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player));
    }
}
