// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public record Component(String key, Object[] args, ChatFormatting style) {

    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    public static Component m_237115_(String key) { return new Component(key, new Object[0], null); }

    public static Component m_237110_(String key, Object... args) { return new Component(key, args, null); }

    public Component m_130940_(ChatFormatting style) { return new Component(key, args, style); }

    @Override
    public String toString() {
        // Formats English text from the key's lang file, unlike Minecraft, whose toString
        // translates nothing.
        JsonObject language = LANGUAGES.computeIfAbsent(key.split("\\.")[1],
                namespace -> ResourceLocation.json("assets/" + namespace + "/lang/en_us.json"));
        return language.has(key) ? String.format(language.get(key).getAsString(), args) : key;
    }
}
