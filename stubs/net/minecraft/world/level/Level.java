// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.ToIntFunction;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {

    public static final ResourceKey<Level> f_46428_ = dimension("overworld");
    public static final ResourceKey<Level> f_46429_ = dimension("the_nether");
    public static final ResourceKey<Level> f_46430_ = dimension("the_end");

    public final boolean f_46443_;
    public final Random f_46441_ = new Random();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    private static ResourceKey<Level> dimension(String path) {
        return new ResourceKey<>(new ResourceLocation("minecraft", path));
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    /**
     * Any unset position reads as air, with no height limits.
     */
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * Always stores the state and ignores flags, with no neighbour updates or falling, unlike
     * Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * Always true, where Minecraft's ServerLevel checks spawn protection and the world border.
     */
    public boolean m_7966_(Player player, BlockPos pos) { return true; }

    // For the host: the size in x, y and z of the box holding every set position of this block.
    public int[] span(Block block) {
        List<BlockPos> found = blocks.entrySet().stream().filter(entry -> entry.getValue().m_60734_() == block)
                .map(Map.Entry::getKey).toList();
        return Stream.<ToIntFunction<BlockPos>>of(BlockPos::x, BlockPos::y, BlockPos::z).mapToInt(axis ->
                found.stream().mapToInt(axis).max().orElse(0) - found.stream().mapToInt(axis).min().orElse(0) + 1).toArray();
    }
}
