// Stand-in for Fabric Loader's FabricLoader: only the config directory, config/ under the game directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.minecraft.client.main.Main;

public interface FabricLoader {

    static FabricLoader getInstance() {
        return () -> {
            Path dir = Main.gameDir.resolve("config");
            dir.toFile().mkdirs();
            return dir;
        };
    }

    Path getConfigDir();
}
