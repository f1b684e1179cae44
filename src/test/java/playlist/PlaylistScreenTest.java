/*
 * Checks the playlist screen opened with key J: its drawn labels, durations and cover sprites, the
 * layout of its widgets, clicks on them and the mouse wheel. Before each test music is stopped,
 * "esc" closes any open screen and J opens the playlist screen again, so the child indices used
 * here refer to a fresh screen: children 0 to 9 are the song rows and 10 to 13 are buttons.
 */
package playlist;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.client.main.Main;

class PlaylistScreenTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @BeforeEach
    void open() {
        PlaylistManager.stop();
        Game.run("esc", "key J", "tick");
    }

    @Test
    void jShowsTheTenSongsInTwoColumns() {
        assertInstanceOf(PlaylistScreen.class, Game.client.currentScreen);
        List<String> drawn = Game.draw();
        assertTrue(drawn.contains("10 tracks"));
        for (var song : SongRegistry.all().entrySet()) {
            assertTrue(drawn.contains(song.getValue().label()));
            assertTrue(drawn.contains(SongRegistry.formatTime(song.getValue().durationMs() / 1000)));
            assertTrue(drawn.contains("custom-playlist:textures/covers/" + song.getKey() + ".png"));
        }
        // Taking the x of the ten rows and counting distinct values gives 2 when the rows sit in
        // two columns.
        assertEquals(2, Game.client.currentScreen.children().subList(0, 10).stream().map(w -> ((class_339) w).method_46426()).distinct().count());
    }

    @Test
    void aClickedRowPlaysAndTheButtonsControlPlayback() {
        assertTrue(Game.click(3).contains("sound: play custom-playlist:decisive_battle"));
        assertSame(CustomPlaylist.DECISIVE_BATTLE, PlaylistManager.getCurrentSoundEvent());
        List<String> drawn = Game.draw();
        assertTrue(drawn.contains("Playing"));
        assertTrue(drawn.contains("0:00"));

        // Buttons 11 and 10 each start a song, 12 stops music and 13 opens the settings screen.
        assertTrue(Game.click(11).contains("sound: play"));
        assertTrue(Game.click(10).contains("sound: play"));
        Game.click(12);
        assertFalse(PlaylistManager.isPlaying());
        Game.click(13);
        assertInstanceOf(SettingsScreen.class, Game.client.currentScreen);
    }

    @Test
    void onTheDefaultWindowTheListFitsTheScreenAndTheWheelScrollsToTheLastSong() {
        // The game's default 854x480 window at the automatic GUI scale.
        Game.client.currentScreen.method_25423(Game.client, 427, 240);
        // The fills must reach y 0 and y 240 and go no further; since edges starts at {0, 0}, a
        // fill above y 0 would also fail the check.
        int[] edges = {0, 0};
        Main.draw(Game.client, new class_332(new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB)) {
            @Override
            public void method_25294(int x1, int y1, int x2, int y2, int color) {
                edges[0] = Math.min(edges[0], y1);
                edges[1] = Math.max(edges[1], y2);
            }
        });
        assertArrayEquals(new int[] {0, 240}, edges);

        // The last song is off screen until one wheel step down (scroll -1); after that it is row
        // 7.
        assertFalse(Game.draw().contains("Tiny Sand Rat"));
        Game.run("scroll -1");
        assertTrue(Game.draw().contains("Tiny Sand Rat"));
        assertTrue(Game.click(7).contains("sound: play custom-playlist:tiny_sand_rat"));
    }
}
