// Stand-in for Minecraft's LadderBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public class LadderBlock extends Block {

    /**
     * Any direction fits here; Minecraft's ladder facing allows only the four horizontal ones.
     */
    public static final Property<Direction> f_54337_ = new Property<>("facing", Direction.NORTH);

    public LadderBlock(String id) { super(id, false, f_54337_); }
}
