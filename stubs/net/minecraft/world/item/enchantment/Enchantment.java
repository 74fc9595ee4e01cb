// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {

    public enum Rarity { UNCOMMON, RARE }

    private final EnchantmentCategory category;

    /**
     * Rarity and slots are dropped; only the category is kept.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.category = category;
    }

    public abstract int m_6586_();

    public abstract int m_6183_(int level);

    public abstract int m_6175_(int level);

    public boolean m_6081_(ItemStack stack) { return category.m_7454_(stack.m_41720_()); }
}
