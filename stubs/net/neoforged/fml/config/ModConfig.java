// Stand-in for FML's ModConfig: a registered config and its file, under config/ in the game folder
// (the working folder).
package net.neoforged.fml.config;

import java.nio.file.Path;

public class ModConfig {
    private final IConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec spec, String modId, String fileName) {
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public IConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return fileName;
    }

    public Path getFullPath() {
        return Path.of("config", fileName);
    }

    public enum Type {
        COMMON
    }
}
