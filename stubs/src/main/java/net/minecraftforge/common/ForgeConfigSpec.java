// Stand-in for Forge's ForgeConfigSpec, kept in a TOML file with night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import java.util.*;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    /** A value that is missing, of another kind or out of range is set back to its default and written. */
    public void load(Path path) {
        // Reads the file only when called; Forge also reloads it when the file changes on disk.
        try (CommentedFileConfig file = CommentedFileConfig.builder(path, TomlFormat.instance()).preserveInsertionOrder().build()) {
            file.load();
            boolean corrected = false;
            for (ConfigValue<?> value : values) corrected |= value.read(file);
            if (corrected) file.save();
        }
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String[] comment = {};

        public Builder comment(String... lines) { comment = lines; return this; }

        public IntValue defineInRange(String path, int def, int min, int max) { return define(new IntValue(), path, def, min, max); }

        public DoubleValue defineInRange(String path, double def, double min, double max) { return define(new DoubleValue(), path, def, min, max); }

        private <T extends Comparable<T>, V extends ConfigValue<T>> V define(V value, String path, T def, T min, T max) {
            value.path = path; value.value = value.def = def; value.min = min; value.max = max;
            value.comment = String.join("\n", comment);
            comment = new String[0];
            spec.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        String path, comment;
        T def, min, max, value;

        /**
         * Gives the default before any load, where Forge's ConfigValue throws.
         */
        public T get() { return value; }

        /** Takes the file's value; returns whether it was set back to the default. */
        @SuppressWarnings("unchecked")
        boolean read(CommentedFileConfig file) {
            Object raw = file.get(path);
            boolean valid = def.getClass().isInstance(raw) && min.compareTo((T) raw) <= 0 && max.compareTo((T) raw) >= 0;
            value = valid ? (T) raw : def;
            if (!valid) {
                file.set(path, def);
                file.setComment(path, comment);
            }
            return !valid;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {}

    public static class DoubleValue extends ConfigValue<Double> {}
}
