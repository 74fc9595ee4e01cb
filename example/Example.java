/*
 * Loads the mod from the working folder, builds a block of stone in the Overworld with an ore,
 * water and sand inside it, and casts the basic dream north from a player. It then ticks the
 * server until the blast raises no more dust and prints the tunnel's size, whether the ore
 * survived, and the uses and cooldowns left. Last, it places a dispenser and fires an iron dream
 * through the behavior the dispenser registry holds for that item, ticking again. The mod is
 * loaded before any of its items is fetched.
 */
import java.nio.file.Path;
import java.util.*;

import com.dratavo.DrataVoMod;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraftforge.fml.ModLoadingContext;

/** The host's part, through stubs/: load the mod, cast a dream in a small Overworld, tick. */
public class Example {

    public static void main(String[] args) throws Exception {
        ModLoadingContext.load(DrataVoMod.class, Path.of("."));
        System.out.println("Tools and utilities tab: " + ModLoadingContext.get().toolsTab.items);

        ServerLevel level = new ServerLevel(Level.f_46428_);
        Block stone = new Block("minecraft:stone", false);
        // Stone fills x -8..8, y 63..71 and z -52..6, which is 17 wide, 9 high and 59 long,
        // running from behind the player at z 0 far to the north, where z falls.
        for (int x = -8; x <= 8; x++) {
            for (int y = 63; y <= 71; y++) {
                for (int z = -52; z <= 6; z++) level.m_7731_(new BlockPos(x, y, z), stone.m_49966_(), 3);
            }
        }
        Block ore = new Block("minecraft:diamond_ore", false);
        level.m_7731_(new BlockPos(2, 66, -20), ore.m_49966_(), 3);
        // Water in the tunnel's path and sand on the top layer of stone show how liquids and
        // falling blocks are handled.
        level.m_7731_(new BlockPos(-3, 65, -30), Blocks.f_49990_.m_49966_(), 3);
        level.m_7731_(new BlockPos(0, 71, -10), new FallingBlock("minecraft:sand").m_49966_(), 3);

        ItemStack dream = new ItemStack(DrataVoMod.MINERS_DREAM.get());
        List<Component> tooltip = new ArrayList<>();
        dream.m_41720_().m_7373_(dream, level, tooltip, TooltipFlag.NORMAL);
        System.out.println("Tooltip: " + tooltip);
        // Pitch 0 aims level, so the cast digs a tunnel north rather than a shaft.
        Player player = new Player(level, new BlockPos(0, 64, 0), Direction.NORTH, 0);
        dream.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, dream));
        System.out.println("Cast north, server ticks: " + level.tickUntilQuiet());
        // Only positions the blast set to air count, since unset air is never stored; span answers
        // {x, y, z} sizes, so index 2 is the length north.
        int[] span = level.span(Blocks.f_50016_);
        System.out.println("Tunnel: " + span[2] + " long, " + span[0] + " wide, " + span[1] + " high; ore stayed: "
                + (level.m_8055_(new BlockPos(2, 66, -20)).m_60734_() == ore));
        System.out.println("Uses left: " + (dream.m_41776_() - dream.m_41773_()) + ", cooldowns: " + player.m_36335_().ticks());

        BlockPos dispenser = new BlockPos(0, 64, 4);
        level.m_7731_(dispenser, new DispenserBlock("minecraft:dispenser").m_49966_(), 3);
        ItemStack iron = new ItemStack(DrataVoMod.IRON_MINERS_DREAM.get());
        // The stack the behavior returns replaces iron, and the printout reads that one.
        iron = DispenserBlock.DISPENSER_REGISTRY.get(iron.m_41720_()).m_6115_(new BlockSource(level, dispenser), iron);
        System.out.println("Dispenser fired, ticks: " + level.tickUntilQuiet() + ", stack: " + iron.count + " x " + iron.m_41720_()
                + ", uses left: " + (iron.m_41776_() - iron.m_41773_()));
    }
}
