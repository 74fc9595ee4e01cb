// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

public record ForgeConfigSpec(List<ConfigValue<?>> values) {

    // A missing file, or a missing, mistyped or out-of-range value, keeps the default.
    public void load(Path file) throws IOException {
        // No file is created here; Forge writes a missing one with defaults.
        Config config = Files.exists(file) ? new TomlParser().parse(Files.readString(file)) : Config.inMemory();
        values.forEach(value -> value.set(config.get(value.name)));
    }

    public static class Builder {

        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Comments are dropped here; Forge writes them into the file.
         */
        public Builder comment(String comment) { return this; }

        public IntValue defineInRange(String name, int fallback, int min, int max) {
            return add(new IntValue(name, fallback, value -> value instanceof Integer i && i >= min && i <= max));
        }

        public BooleanValue define(String name, boolean fallback) { return add(new BooleanValue(name, fallback)); }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {

        private final String name;
        private final T fallback;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(String name, T fallback, Predicate<Object> valid) {
            this.name = name;
            this.fallback = fallback;
            this.valid = valid;
            this.value = fallback;
        }

        /**
         * Before loading this gives the default; Forge throws instead.
         */
        public T get() { return value; }

        @SuppressWarnings("unchecked")
        void set(Object loaded) { value = valid.test(loaded) ? (T) loaded : fallback; }
    }

    public static class IntValue extends ConfigValue<Integer> {

        IntValue(String name, int fallback, Predicate<Object> valid) { super(name, fallback, valid); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(String name, boolean fallback) { super(name, fallback, value -> value instanceof Boolean); }
    }
}
