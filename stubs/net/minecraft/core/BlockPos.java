// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {

    public BlockPos m_5484_(Direction direction, int distance) {
        return new BlockPos(x + direction.x * distance, y + direction.y * distance, z + direction.z * distance);
    }

    public BlockPos m_7495_() { return m_5484_(Direction.DOWN, 1); }

    public BlockPos m_7494_() { return m_5484_(Direction.UP, 1); }

    public static BlockPos m_274446_(Vec3 position) {
        return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_),
                (int) Math.floor(position.f_82481_));
    }
}
