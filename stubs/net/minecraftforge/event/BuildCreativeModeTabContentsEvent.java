// Stand-in for Forge's BuildCreativeModeTabContentsEvent.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {

    private final ResourceKey<?> tab;
    /**
     * Forge's event exposes no such list; here it collects each item accept receives.
     */
    public final List<Item> items = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<?> tab) { this.tab = tab; }

    public ResourceKey<?> getTabKey() { return tab; }

    public void accept(Supplier<? extends Item> item) { items.add(item.get()); }
}
