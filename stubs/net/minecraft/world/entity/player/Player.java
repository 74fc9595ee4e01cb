// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player {

    public final Level level;
    private final BlockPos pos;
    private final Direction facing;
    private final float pitch;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public Component actionBar;

    public Player(Level level, BlockPos pos, Direction facing, float pitch) {
        this.level = level;
        this.pos = pos;
        this.facing = facing;
        this.pitch = pitch;
    }

    public BlockPos m_20183_() {
        return pos;
    }

    public float m_146909_() {
        return pitch;
    }

    public Direction m_6350_() {
        return facing;
    }

    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) this.actionBar = message;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    // Only shows the breaking item to others; nothing renders here.
    public void m_21190_(InteractionHand hand) {}
}
