// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public record BlockState(Block m_60734_, Map<Property<?>, Object> values) {

    public record FluidState(boolean m_76178_) {}

    public boolean m_60795_() { return m_60734_ == Blocks.f_50016_; }

    public FluidState m_60819_() {
        return new FluidState(m_60734_ != Blocks.f_49990_ && !Boolean.TRUE.equals(values.get(BlockStateProperties.f_61362_)));
    }

    /**
     * Any waterlogged state counts as replaceable here; in Minecraft the block decides.
     */
    public boolean m_247087_() { return m_60795_() || !m_60819_().m_76178_(); }

    public boolean m_155947_() { return m_60734_.entity; }

    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(m_60734_.id); }

    // A ladder rests on the block behind it, anything else on the block below.
    public boolean m_60710_(Level level, BlockPos pos) {
        BlockPos rest = m_60734_ instanceof LadderBlock ? pos.m_5484_(m_61143_(LadderBlock.f_54337_), -1) : pos.m_7495_();
        return !level.m_8055_(rest).m_60795_();
    }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) { return (T) values.get(property); }

    public <T> BlockState m_61124_(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(m_60734_, Map.copyOf(changed));
    }
}
