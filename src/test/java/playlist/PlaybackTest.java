/*
 * Checks the playback keys and the move to the next song, through key commands and
 * PlaylistManager's current sound event; each test starts with music stopped.
 */
package playlist;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_3414;

class PlaybackTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @BeforeEach
    void stop() {
        PlaylistManager.stop();
    }

    @Test
    void keysPlayStopNextAndPrevious() {
        assertTrue(Game.run("key B", "tick").contains("sound: play"));
        class_3414 first = PlaylistManager.getCurrentSoundEvent();
        Game.run("key N", "tick");
        assertNotSame(first, PlaylistManager.getCurrentSoundEvent());
        // Key C must bring back the very same sound event object that B started.
        Game.run("key C", "tick");
        assertSame(first, PlaylistManager.getCurrentSoundEvent());
        // Pressing B while music plays stops it.
        assertTrue(Game.run("key B", "tick").contains("sound: stop"));
        assertFalse(PlaylistManager.isPlaying());
    }

    @Test
    void anEndedSongIsFollowedByTheNextOnceTheCooldownIsOver() throws InterruptedException {
        Game.run("key N", "tick");
        Thread.sleep(3200);
        // By the test's name the song has ended after the sleep; 39 ticks must pass without a new
        // song and the 40th starts one.
        assertFalse(Game.run("tick 39").contains("sound: play"));
        assertTrue(Game.run("tick").contains("sound: play"));
    }
}
