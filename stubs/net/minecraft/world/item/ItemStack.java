// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {

    private final Item item;
    public int count = 1;
    private int damage;
    public final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) { this.item = item; }

    public Item m_41720_() { return item; }

    public boolean m_41763_() { return item.properties.durability > 0; }

    public int m_41776_() { return item.properties.durability; }

    public int m_41773_() { return damage; }

    public void m_41774_(int amount) { count -= amount; }

    public void m_41663_(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    /**
     * Ignores Unbreaking and the random, which in Minecraft can skip damage.
     */
    public boolean m_220157_(int amount, Random random, Player player) {
        if (!m_41763_()) return false;
        damage += amount;
        return damage >= m_41776_();
    }

    /**
     * Damages even client-side and in creative mode, unlike Minecraft.
     */
    public <T extends Player> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (m_220157_(amount, entity.level().f_46441_, entity)) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }
}
