// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("minecraft:air", false);
    public static final Block f_50652_ = new Block("minecraft:cobblestone", false);
    public static final Block f_50730_ = new Block("minecraft:blackstone", false);
    public static final Block f_50259_ = new Block("minecraft:end_stone", false);
    /**
     * Water is a plain Block here, unlike Minecraft's LiquidBlock.
     */
    public static final Block f_49990_ = new Block("minecraft:water", false);
    public static final Block f_50155_ = new LadderBlock("minecraft:ladder");
    public static final Block f_50156_ = new Block("minecraft:rail", false);
    public static final Block f_50081_ = new Block("minecraft:torch", false);
}
