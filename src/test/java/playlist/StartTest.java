/*
 * Checks client start-up: the ten songs' sound events are registered, and from a config file
 * written before the game starts the settings are loaded and the key bindings registered.
 */
package playlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7923;

class StartTest {

    @BeforeAll
    static void start() throws Exception {
        // The config must exist before Game.start, because the test expects start-up to read it.
        Files.createDirectories(Game.DIR.resolve("config"));
        Files.writeString(Game.DIR.resolve("config/custom-playlist.json"), "{\"hitsRequired\": 4, \"displayMode\": \"BOTH\"}");
        Game.start();
    }

    @Test
    void registersTheTenSoundEvents() {
        assertEquals(10, SongRegistry.all().size());
        for (String id : SongRegistry.all().keySet())
            assertSame(SongRegistry.get(id).sound(), class_7923.field_41172.get(class_2960.method_60655("custom-playlist", id)));
    }

    @Test
    void clientStartLoadsSettingsAndRegistersTheKeys() {
        assertEquals(4, PlaylistSettings.getHitsRequired());
        assertEquals(PlaylistSettings.DisplayMode.BOTH, PlaylistSettings.getDisplayMode());
        // REGISTERED is filled in registration order, so the codes must come in exactly this
        // order.
        assertEquals(List.of(74, 66, 78, 67, 75), class_304.REGISTERED.stream().map(k -> k.boundKey.code).toList());
    }
}
