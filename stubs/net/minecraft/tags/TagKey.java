// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<?> registry, ResourceLocation location) {

    private static final Map<ResourceLocation, Set<String>> MEMBERS = new HashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<?> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /**
     * Caches the tag's JSON values; a "#" entry naming another tag stays unexpanded, unlike
     * Minecraft.
     */
    public boolean contains(String id) {
        return MEMBERS.computeIfAbsent(location, tag -> {
            Set<String> ids = new HashSet<>();
            ResourceLocation.json("data/" + tag.namespace() + "/tags/blocks/" + tag.m_135815_() + ".json")
                    .getAsJsonArray("values").forEach(value -> ids.add(value.getAsString()));
            return ids;
        }).contains(id);
    }
}
