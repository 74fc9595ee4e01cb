// Stand-in for Minecraft's EnchantmentCategory.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;

public class EnchantmentCategory {

    private final Predicate<Item> fits;

    private EnchantmentCategory(Predicate<Item> fits) {
        this.fits = fits;
    }

    public static EnchantmentCategory create(String name, Predicate<Item> fits) {
        return new EnchantmentCategory(fits);
    }

    public boolean m_7454_(Item item) {
        return fits.test(item);
    }
}
