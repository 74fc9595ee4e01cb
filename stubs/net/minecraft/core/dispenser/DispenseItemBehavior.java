// Stand-in for Minecraft's DispenseItemBehavior.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.world.item.ItemStack;

public abstract class DispenseItemBehavior {

    /**
     * Skips Minecraft's dispense sound and animation.
     */
    public ItemStack m_6115_(BlockSource source, ItemStack stack) { return m_7498_(source, stack); }

    protected abstract ItemStack m_7498_(BlockSource source, ItemStack stack);
}
