// Stand-in for Forge's FakePlayerFactory.
package net.minecraftforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public class FakePlayerFactory {

    public static Player getMinecraft(ServerLevel level) {
        // A new plain Player each call; Forge caches a FakePlayer.
        return new Player(level, new BlockPos(0, 0, 0), Direction.NORTH, 0);
    }
}
