package playlist;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3414;

/**
 * Central registry of all known songs.
 *
 * To add a new song, add one register(...) line inside static {}:
 *   register("my_new_song", "My New Song", MY_SOUND_EVENT, 180000);
 *
 * Cover art path is derived from the song id.
 */
@Environment(EnvType.CLIENT)
public class SongRegistry {

    @Environment(EnvType.CLIENT)
    public record SongInfo(String label, class_3414 sound, long durationMs) {}

    /**
     * A LinkedHashMap keeps registration order, so all() lists songs in the order of the register
     * calls.
     */
    private static final Map<String, SongInfo> REGISTRY = new LinkedHashMap<>();

    static {
        register("battle_broken_sky",    "Battle Broken Sky",    CustomPlaylist.BATTLE_BROKEN_SKY,     210000);
        register("chaos_construct",      "Chaos Construct",      CustomPlaylist.CHAOS_CONSTRUCT,       240000);
        register("playing_with_fire",    "Playing With Fire",    CustomPlaylist.PLAYING_WITH_FIRE,     225000);
        register("decisive_battle",      "Decisive Battle",      CustomPlaylist.DECISIVE_BATTLE,       250000);
        register("void_swordfight",      "Void Swordfight",      CustomPlaylist.VOID_SWORDFIGHT,       235000);
        register("above_the_law",        "Above The Law",        CustomPlaylist.ABOVE_THE_LAW,         146000);
        register("mechanical_god",       "Mechanical God",       CustomPlaylist.MECHANICAL_GOD,        119000);
        register("playful_massacre",     "Playful Massacre",     CustomPlaylist.PLAYFUL_MASSACRE,      131000);
        register("the_great_massacre",   "The Great Massacre",   CustomPlaylist.THE_GREAT_MASSACRE,    285000);
        register("tiny_sand_rat",        "Tiny Sand Rat",        CustomPlaylist.TINY_SAND_RAT,         117000);

        // ── Add new songs below following the same pattern ────────────────────
    }

    // ── Public API ────────────────────────────────────────────────────────────

    private static void register(String id, String label, class_3414 soundEvent, long durationMs) {
        // Registering an id twice replaces its info but keeps its first position in the order.
        REGISTRY.put(id, new SongInfo(label, soundEvent, durationMs));
    }

    /** All registered songs in order. */
    public static Map<String, SongInfo> all() { return REGISTRY; }

    /** SongInfo for a given songId, or null if unknown. */
    public static SongInfo get(String songId) { return REGISTRY.get(songId); }

    /** Duration in ms for a known song, or null. */
    public static Long getDuration(String songId) {
        SongInfo info = REGISTRY.get(songId);
        // Returns null for an unknown id, so callers must check before unboxing.
        return info != null ? info.durationMs() : null;
    }

    /** Auto-generates the cover art path →  textures/covers/<songId>.png */
    public static class_2960 getCover(String songId) {
        // The path is built without checking that the id is registered or that the texture exists.
        // The id must only use characters allowed in a resource path.
        return class_2960.method_60655(CustomPlaylist.MOD_ID, "textures/covers/" + songId + ".png");
    }

    /**
     * Auto-formats display name: "battle_castle" → "Battle Castle"
     */
    public static String capitalize(String input) {
        if (input == null || input.isEmpty()) return "";

        // Underscores become spaces. Repeated separators leave empty words that are skipped below,
        // so "a__b" becomes "A B".
        String name = input.replace("_", " ");

        StringBuilder result = new StringBuilder();
        for (String word : name.split(" ")) {
            if (!word.isEmpty())
                result.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1))
                        .append(" ");
        }

        // Only first letters are upper-cased and the rest is kept as is; trim drops the trailing
        // space.
        return result.toString().trim();
    }
    /** Formats a duration in seconds as "M:SS". */
    public static String formatTime(long totalSeconds) {
        // Minutes are not capped at an hour: 125 gives "2:05" and 3725 gives "62:05".
        long m = totalSeconds / 60;
        long s = totalSeconds % 60;
        return m + ":" + (s < 10 ? "0" : "") + s;
    }
}
