// Stand-in for Minecraft's DispenserBlock.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public class DispenserBlock extends Block {

    public static final Property<Direction> f_52659_ = new Property<>("facing", Direction.NORTH);
    /**
     * Unknown items give null here, not Minecraft's default dispense behavior.
     */
    public static final Map<Item, DispenseItemBehavior> DISPENSER_REGISTRY = new HashMap<>();

    public DispenserBlock(String id) { super(id, true, f_52659_); }

    public static void m_52672_(Item item, DispenseItemBehavior behavior) { DISPENSER_REGISTRY.put(item, behavior); }
}
