/*
 * Checks SongRegistry's two text helpers on edge cases.
 */
package playlist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SongRegistryTest {

    @Test
    void capitalizeSkipsEmptyWordsAndKeepsTheRest() {
        assertEquals("", SongRegistry.capitalize(null));
        assertEquals("", SongRegistry.capitalize(""));
        // An empty word between two underscores adds no extra space.
        assertEquals("A B", SongRegistry.capitalize("a__b"));
        // Only the first letter of each word is raised; "dJ" keeps its capital J.
        assertEquals("The DJ Mix", SongRegistry.capitalize("the_dJ_mix"));
    }

    @Test
    void formatTimePadsSecondsUnderTen() {
        assertEquals("2:05", SongRegistry.formatTime(125));
        assertEquals("2:15", SongRegistry.formatTime(135));
    }
}
