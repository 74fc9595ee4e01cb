// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public class Block {

    public final String id;
    public final boolean entity;
    private final Map<Property<?>, Object> defaults = new HashMap<>();

    public Block(String id, boolean entity, Property<?>... properties) {
        this.id = id;
        this.entity = entity;
        for (Property<?> property : properties) defaults.put(property, property.fallback());
    }

    /**
     * Gives a new state on each call, where Minecraft returns one shared instance.
     */
    public BlockState m_49966_() { return new BlockState(this, Map.copyOf(defaults)); }
}
