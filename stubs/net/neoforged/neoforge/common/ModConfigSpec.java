// Stand-in for NeoForge's ModConfigSpec: values in ranges, kept in a TOML file with NightConfig. At
// load, a value missing, not a number or out of range is set to its default and the file written.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final Map<String, String> comments = new LinkedHashMap<>();
    private final List<DoubleValue> values = new ArrayList<>();
    private CommentedFileConfig config;

    @Override
    public void load(Path file) {
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build();
        boolean corrected = !Files.exists(file);
        if (!corrected) {
            loaded.load();
        }
        // Only values the spec defines are checked; keys it does not know stay in the file,
        // whereas NeoForge's correction removes them.
        for (DoubleValue value : values) {
            if (!(loaded.get(value.path) instanceof Number number
                    && number.doubleValue() >= value.min && number.doubleValue() <= value.max)) {
                loaded.set(value.path, value.defaultValue);
                corrected = true;
            }
        }
        if (corrected) {
            comments.forEach(loaded::setComment);
            try {
                Files.createDirectories(file.toAbsolutePath().getParent());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            loaded.save();
        }
        config = loaded;
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment(String.join(".", path));
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            String valuePath = path.isEmpty() ? name : String.join(".", path) + "." + name;
            comment = (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
            // Real NeoForge writes the range comment in this form too.
            takeComment(valuePath);
            DoubleValue value = new DoubleValue(spec, valuePath, defaultValue, min, max);
            spec.values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }

        private void takeComment(String valuePath) {
            if (comment != null) {
                spec.comments.put(valuePath, comment);
                comment = null;
            }
        }
    }

    public static class DoubleValue {
        private final ModConfigSpec spec;
        private final String path;
        private final double defaultValue;
        private final double min;
        private final double max;

        private DoubleValue(ModConfigSpec spec, String path, double defaultValue, double min, double max) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public Double get() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            // Reads the loaded file on each call, whereas NeoForge's value caches what it read
            // until the config reloads.
            return ((Number) spec.config.get(path)).doubleValue();
        }

        public void set(Double value) {
            spec.config.set(path, value);
        }
    }
}
