// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {

    public static final Property<Boolean> f_61362_ = new Property<>("waterlogged", false);

    /**
     * Holds a name and fallback only, with no set of allowed values as Minecraft's properties
     * have.
     */
    public record Property<T>(String name, T fallback) {}
}
