// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public record Player(Level level, BlockPos m_20183_, Direction m_6350_, float m_146909_, List<Component> actionBar,
                     Cooldowns m_36335_) {

    public record Cooldowns(Map<Item, Integer> ticks) {

        /**
         * Only recorded; the cooldown never expires or blocks use, unlike Minecraft.
         */
        public void m_41524_(Item item, int ticks) { this.ticks.put(item, ticks); }
    }

    public Player(Level level, BlockPos pos, Direction facing, float pitch) {
        this(level, pos, facing, pitch, new ArrayList<>(), new Cooldowns(new HashMap<>()));
    }

    /**
     * Keeps action-bar messages only, and chat messages are dropped.
     */
    public void m_5661_(Component message, boolean actionBar) { if (actionBar) this.actionBar.add(message); }

    public void m_21190_(InteractionHand hand) {}
}
