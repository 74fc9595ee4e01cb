// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {

    public int particles, sounds;

    public ServerLevel(ResourceKey<Level> dimension) { super(dimension, false); }

    /**
     * Only counts particles and sends none, unlike Minecraft.
     */
    public int m_8767_(String particle, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        particles += count;
        return count;
    }

    public void m_5594_(Player player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        sounds++;
    }

    // For the host: server ticks, both phases, until one raises no dust here; answers how many did.
    public int tickUntilQuiet() {
        int ticks = -1;
        for (int seen = -1; seen != particles; ticks++) {
            seen = particles;
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
        return ticks;
    }
}
