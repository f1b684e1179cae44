/*
 * Checks what the HUD draws in each display mode: Game.draw records every drawn string and sprite
 * id, and the tests compare that list with what SongRegistry gives for the current song's path.
 */
package playlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HudTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    private static String path() {
        return PlaylistManager.getCurrentSoundEvent().comp_3319().method_12832();
    }

    @Test
    void miniPlayerShowsCoverAndTimeAndKHidesIt() {
        PlaylistSettings.setDisplayMode(PlaylistSettings.DisplayMode.PLAYER_ONLY);
        Game.run("key N", "tick");
        List<String> drawn = Game.draw();
        assertTrue(drawn.contains(SongRegistry.getCover(path()).toString()));
        // Just after key N the elapsed time is 0:00; the duration in ms is divided by 1000 into
        // seconds before formatting.
        assertTrue(drawn.contains("0:00/" + SongRegistry.formatTime(SongRegistry.getDuration(path()) / 1000)));
        assertFalse(drawn.contains("♪  " + SongRegistry.capitalize(path())));
        Game.run("key K", "tick");
        // After key K nothing at all is drawn.
        assertTrue(Game.draw().isEmpty());
    }

    @Test
    void toastModeShowsTheTitleInsteadOfThePlayer() {
        PlaylistSettings.setDisplayMode(PlaylistSettings.DisplayMode.TOAST_ONLY);
        Game.run("key N", "tick");
        assertEquals(List.of("♪  " + SongRegistry.capitalize(path())), Game.draw());
    }
}
