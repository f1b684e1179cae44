/*
 * Checks that the settings screen saves to config/custom-playlist.json in the game directory, and
 * that PlaylistSettings.load clamps values or ignores a bad file. The first test drives the screen
 * with clicks and drags and reads the saved JSON back. The second writes three files in turn and
 * checks which values survive.
 */
package playlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_339;

class SettingsTest {

    private static final Path CONFIG = Game.DIR.resolve("config/custom-playlist.json");

    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @Test
    void slidersToggleAndModeAreSavedAndSaveReturnsToThePlaylist() throws Exception {
        Game.run("key J", "tick");
        // Child 13 of the playlist screen opens the settings screen, whose children 0 to 2 are the
        // three sliders.
        Game.click(13);
        boolean combat = PlaylistSettings.isCombatMusicEnabled();
        for (int slider = 0; slider < 3; slider++) {
            class_339 track = (class_339) Game.client.currentScreen.children().get(slider);
            int left = track.method_46426() + 8, right = track.method_46426() + track.method_25368() - 8, y = track.method_46427() + 20;
            // Hits required is dragged from its left end to its right end; reset time and volume are set to their left end.
            int end = slider == 0 ? right : left;
            Game.run("click " + left + " " + y, "drag " + end + " " + y, "release " + end + " " + y);
        }
        // Per the assertions, these clicks flip combat music, pick TOAST_ONLY and save back to
        // PlaylistScreen.
        Game.click(3);
        Game.click(5);
        Game.click(7);

        assertInstanceOf(PlaylistScreen.class, Game.client.currentScreen);
        JsonObject saved = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        // The drags reach the ends of the ranges: hits required goes up to 10, reset time down to
        // 5 s and volume down to 0.
        assertEquals(10, saved.get("hitsRequired").getAsInt());
        assertEquals(5, saved.get("resetSeconds").getAsInt());
        assertEquals(0f, saved.get("volume").getAsFloat());
        assertEquals(!combat, saved.get("combatMusicEnabled").getAsBoolean());
        assertEquals("TOAST_ONLY", saved.get("displayMode").getAsString());
    }

    @Test
    void loadClampsValuesFallsBackOnAnUnknownModeAndIgnoresAnEmptyOrMalformedFile() throws Exception {
        Files.writeString(CONFIG, "{\"volume\": 1.5, \"hitsRequired\": 0, \"resetSeconds\": 99, \"displayMode\": \"RADIO\", \"combatMusicEnabled\": false}");
        PlaylistSettings.load();
        Files.writeString(CONFIG, "");
        PlaylistSettings.load();
        Files.writeString(CONFIG, "{\"volume\": 0.5, \"hitsRequired\": \"many\"");
        PlaylistSettings.load();
        // Only the first file is applied: volume 1.5 clamps to 1.0, 0 hits to 1, 99 s to 60, and
        // RADIO falls back to PLAYER_ONLY; the empty and cut-off files leave these values
        // unchanged.
        assertEquals(1.0f, PlaylistSettings.getVolume());
        assertEquals(1, PlaylistSettings.getHitsRequired());
        assertEquals(60, PlaylistSettings.getResetSeconds());
        assertEquals(PlaylistSettings.DisplayMode.PLAYER_ONLY, PlaylistSettings.getDisplayMode());
        assertEquals(false, PlaylistSettings.isCombatMusicEnabled());
    }
}
