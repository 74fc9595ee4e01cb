package com.dratavo;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraftforge.common.util.FakePlayerFactory;

/**
 * An item that carves one long tunnel from where it is used. The shape is read from the item's
 * enchantments when the dream is cast. Usable by a player or fired from a dispenser.
 */
public class DrataVoItem extends Item {

    /** Cooldown after a player uses a dream. */
    private static final int COOLDOWN_TICKS = 20;

    /** Starts a blast from the dispenser, travelling the way the dispenser faces. */
    static final DispenseItemBehavior DISPENSE = new OptionalDispenseItemBehavior() {
        // A dispenser has no player. A fake player stands in for the protection check and the
        // break events.
        @Override
        protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
            ServerLevel level = source.m_7727_();
            DrataVoItem dream = (DrataVoItem) stack.m_41720_();
            // Outside the dream's dimensions the stack comes back unchanged and no blast starts.
            m_123573_(dream.dimensions.contains(level.m_46472_()));
            if (m_123570_()) {
                Size scaled = dream.size.enchanted(stack);
                Direction facing = source.m_6414_().m_61143_(DispenserBlock.f_52659_);
                Blast.start(level, FakePlayerFactory.getMinecraft(level), source.m_7961_(),
                        Blast.Frame.toward(source.m_7961_(), facing, Direction.NORTH, scaled.height()), scaled);
                // Each firing costs one use. The stack shrinks by one when the damage call returns
                // true.
                if (stack.m_220157_(1, level.f_46441_, null)) {
                    stack.m_41774_(1);
                }
            }
            return stack;
        }
    };

    /** A tunnel's length, half-width and height. */
    record Size(int length, int halfWidth, int height) {

        /**
         * Length grows by a quarter of the base per Reach level, using integer division: 51 at
         * Reach 1 is 51 + 12 = 63, and 200 at Reach 3 is 350. Blast Radius 2 on halfWidth 6 and
         * height 7 gives halfWidth 8 (17 wide) and height 11.
         */
        Size enchanted(ItemStack stack) {
            int reach = EnchantmentHelper.m_44843_(DrataVoMod.REACH.get(), stack);
            int radius = EnchantmentHelper.m_44843_(DrataVoMod.BLAST_RADIUS.get(), stack);
            // Each Reach level adds a quarter of the base length; each Blast Radius level widens every side by one.
            return new Size(length + length * reach / 4, halfWidth + radius, height + 2 * radius);
        }
    }

    /** The dimensions this dream works in. */
    private final Set<ResourceKey<Level>> dimensions;

    /** A translatable name for those dimensions, for messages. */
    private final Component where;

    /** This tier's tunnel shape; the dream's enchantments widen whatever this is. */
    private final Size size;

    public DrataVoItem(Properties properties, Set<ResourceKey<Level>> dimensions, Size size) {
        super(properties);
        this.dimensions = dimensions;
        this.size = size;
        // The key suffix is the single dimension's path when there is one. Otherwise "all" if the
        // End is included, else "overworld_and_nether". This matches the three sets in
        // DrataVoMod.
        this.where = Component.m_237115_("dimension.dratavo." + (dimensions.size() == 1
                ? dimensions.iterator().next().m_135782_().m_135815_()
                : dimensions.contains(Level.f_46430_) ? "all" : "overworld_and_nether"));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        // A player is needed for the frame, the protection checks and the cooldown, so use without
        // one is passed on.
        if (player == null) {
            return InteractionResult.PASS;
        }

        if (!dimensions.contains(level.m_46472_())) {
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237110_("message.dratavo.wrong_dimension", where), true);
            }
            return InteractionResult.FAIL;
        }

        // The blast, the durability cost and the cooldown happen only on the server.
        if (level instanceof ServerLevel server) {
            Size scaled = size.enchanted(context.m_43722_());
            // The player's own position is the origin, and its two-block column is left untouched
            // by the carving.
            Blast.start(server, player, player.m_20183_(), Blast.Frame.of(player, scaled.height()), scaled);
            context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public int m_6473_() {
        return 10;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        Size scaled = size.enchanted(stack);
        // The shown width is the full span, 2 * halfWidth + 1: halfWidth 5 shows as 11.
        tooltip.add(Component.m_237110_("tooltip.dratavo.tunnel", scaled.length(),
                        2 * scaled.halfWidth() + 1, scaled.height())
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.dratavo.aim").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("tooltip.dratavo.works_in", where).m_130940_(ChatFormatting.GRAY));
        // Remaining uses are the maximum minus the damage taken, e.g. 16 - 3 = 13.
        tooltip.add(stack.m_41763_()
                ? Component.m_237110_("tooltip.dratavo.uses", stack.m_41776_() - stack.m_41773_(),
                stack.m_41776_()).m_130940_(ChatFormatting.GRAY)
                : Component.m_237115_("tooltip.dratavo.unbreakable").m_130940_(ChatFormatting.GOLD));
    }
}
