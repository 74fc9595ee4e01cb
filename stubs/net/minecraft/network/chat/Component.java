// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public class Component {

    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    public final String key;
    private final Object[] args;
    public ChatFormatting style;

    private Component(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237115_(String key) {
        return new Component(key);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    public Component m_130940_(ChatFormatting style) {
        this.style = style;
        return this;
    }

    @Override
    public String toString() {
        String[] parts = key.split("\\.");
        JsonObject language = parts.length < 2 ? new JsonObject()
                : LANGUAGES.computeIfAbsent(parts[1], namespace -> ResourceLocation.json("assets/" + namespace + "/lang/en_us.json"));
        return language.has(key) ? String.format(language.get(key).getAsString(), args) : key;
    }
}
