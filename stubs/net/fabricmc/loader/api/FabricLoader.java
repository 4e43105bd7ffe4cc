// Stand-in for Fabric Loader's FabricLoader: the config folder alone.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    // The config folder of the working directory (the game's folder), created when missing.
    public Path getConfigDir() {
        Path dir = Path.of("config");
        // Fails silently; Fabric Loader throws.
        dir.toFile().mkdirs();
        return dir;
    }
}
