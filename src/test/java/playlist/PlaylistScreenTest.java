package playlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_339;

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
        assertEquals(2, Game.client.currentScreen.children().subList(0, 10).stream().map(w -> ((class_339) w).method_46426()).distinct().count());
    }

    @Test
    void aClickedRowPlaysAndTheButtonsControlPlayback() {
        assertTrue(Game.click(3).contains("sound: play custom-playlist:decisive_battle"));
        assertSame(CustomPlaylist.DECISIVE_BATTLE, PlaylistManager.getCurrentSoundEvent());
        List<String> drawn = Game.draw();
        assertTrue(drawn.contains("Playing"));
        assertTrue(drawn.contains("0:00"));

        assertTrue(Game.click(11).contains("sound: play"));
        assertTrue(Game.click(10).contains("sound: play"));
        Game.click(12);
        assertFalse(PlaylistManager.isPlaying());
        Game.click(13);
        assertInstanceOf(SettingsScreen.class, Game.client.currentScreen);
    }
}
