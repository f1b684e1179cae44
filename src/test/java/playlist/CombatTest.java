/*
 * Checks combat music through the running game: Game.run feeds commands such as "attack 2" and
 * "tick 2" and returns what was printed, the tests look for action-bar counters and "sound: play"
 * lines, and PlaylistManager.isPlaying tells whether music is on. reset() restores the settings
 * and kills and respawns the player, so no hit count carries over between tests.
 */
package playlist;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatTest {

    /**
     * Three damaging hits two ticks apart, just enough for hitsRequired 3.
     */
    private static final String[] THREE_HITS = {"attack 2", "tick 2", "attack 2", "tick 2", "attack 2", "tick 2"};

    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    /** Default settings but a 5 s reset; a death clears the hit counter and combat's claim on music. */
    @BeforeEach
    void reset() {
        PlaylistSettings.setCombatMusicEnabled(true);
        PlaylistSettings.setHitsRequired(3);
        PlaylistSettings.setResetSeconds(5);
        PlaylistManager.stop();
        Game.run("die", "tick", "respawn", "tick");
    }

    @Test
    void hitsAreCountedStartMusicAndTheResetTimeStopsIt() {
        String out = Game.run(THREE_HITS);
        // Hits 1 and 2 show (1/3) and (2/3); hit 3 prints the play line with no (3/3) before it.
        assertTrue(out.contains("action bar: ⚔○○ (1/3)\naction bar: ⚔⚔○ (2/3)\nsound: play"), out);
        assertTrue(PlaylistManager.isPlaying());
        // 100 ticks is the 5 s reset at 20 ticks a second.
        Game.run("tick 100");
        assertFalse(PlaylistManager.isPlaying());
    }

    @Test
    void aHitWithoutDamageIsNotCountedAndExpiresAfterTenTicks() {
        // Had the zero-damage hit been counted, the later hit would show (2/3).
        String out = Game.run("attack 0", "tick 10", "attack 2", "tick");
        assertTrue(out.contains("(1/3)") && !out.contains("(2/3)"), out);
    }

    @Test
    void aHitBeyondTheFullPendingBufferIsDropped() {
        PlaylistSettings.setHitsRequired(10);
        String out = Game.run("attack 2", "attack 2", "attack 2", "attack 2", "attack 2", "attack 2", "attack 2", "attack 2", "attack 2", "attack 2", "attack 2", "tick");
        assertTrue(out.startsWith("sound: play"), out);
    }

    @Test
    void theResetKeepsMusicThePlayerStarted() {
        Game.run("key B", "tick");
        Game.run(THREE_HITS);
        // A fourth hit, then more than the 5 s reset, which must leave the player's own music on.
        Game.run("attack 2", "tick 2", "tick 100");
        assertTrue(PlaylistManager.isPlaying());
    }

    @Test
    void deathStopsCombatMusic() {
        Game.run(THREE_HITS);
        Game.run("die", "tick");
        assertFalse(PlaylistManager.isPlaying());
    }

    @Test
    void nothingIsCountedWithCombatMusicOff() {
        PlaylistSettings.setCombatMusicEnabled(false);
        assertFalse(Game.run(THREE_HITS).contains("action bar"));
        assertFalse(PlaylistManager.isPlaying());
    }
}
