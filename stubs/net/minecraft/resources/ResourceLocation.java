// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public record ResourceLocation(String namespace, String m_135815_) {

    @Override
    public String toString() { return namespace + ":" + m_135815_; }

    // Reads a JSON file from the classpath, or an empty object where there is none.
    public static JsonObject json(String file) {
        try (InputStream in = ResourceLocation.class.getResourceAsStream("/" + file)) {
            return in == null ? new JsonObject()
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
