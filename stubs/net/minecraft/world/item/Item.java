// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {

    public final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public int m_6473_() { return 0; }

    /**
     * Always false, while Minecraft's default is true for damageable items that stack to one.
     */
    public boolean m_8120_(ItemStack stack) { return false; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    @Override
    public String toString() {
        return ForgeRegistries.ITEMS.entrySet().stream().filter(entry -> entry.getValue() == this)
                .map(entry -> entry.getKey().toString()).findFirst().orElse("unregistered item");
    }

    public static class Properties {

        public int durability;

        public Properties m_41503_(int durability) {
            this.durability = durability;
            return this;
        }

        /**
         * Rarity, stack size and fire resistance are all ignored here.
         */
        public Properties m_41497_(Rarity rarity) { return this; }

        public Properties m_41487_(int stackSize) { return this; }

        public Properties m_41486_() { return this; }
    }
}
