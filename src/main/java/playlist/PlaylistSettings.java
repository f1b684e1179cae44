package playlist;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class PlaylistSettings {

    private static final Logger LOGGER = LoggerFactory.getLogger(CustomPlaylist.MOD_ID);
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("custom-playlist.json");

    @Environment(EnvType.CLIENT)
    public enum DisplayMode {
        /** Only the mini-player is shown. */
        PLAYER_ONLY,
        /** Only the song-title toast is shown. */
        TOAST_ONLY,
        /** Both the mini-player and the song-title toast are active. */
        BOTH
    }

    /**
     * Default when the config has no display mode or an unknown one.
     */
    private static DisplayMode displayMode = DisplayMode.PLAYER_ONLY;

    // Config values & defaults
    private static boolean combatMusicEnabled = true;
    private static float volume = 1.0f;              // 0.0 – 1.0
    private static int hitsRequired = 3;             // number of hits
    private static int resetSeconds = 15;            // time for the hits to reset

    // Display mode

    public static DisplayMode getDisplayMode() { return displayMode; }
    public static void setDisplayMode(DisplayMode mode) { displayMode = mode; }

    /**
     * True if the mini-player HUD should be rendered.
     * Covers {@link DisplayMode#PLAYER_ONLY} and {@link DisplayMode#BOTH}.
     */
    public static boolean isShowMiniPlayer() {
        return displayMode == DisplayMode.PLAYER_ONLY || displayMode == DisplayMode.BOTH;
    }

    /**
     * True if the song name toast should be displayed.
     * Covers {@link DisplayMode#TOAST_ONLY} and {@link DisplayMode#BOTH}.
     */
    public static boolean isShowSongTitle() {
        return displayMode == DisplayMode.TOAST_ONLY || displayMode == DisplayMode.BOTH;
    }

    // combat toggle

    public static boolean isCombatMusicEnabled() { return combatMusicEnabled; }
    public static void setCombatMusicEnabled(boolean value) { combatMusicEnabled = value; }
    /**
     * Flips the combat music flag without saving. Call save() to persist it.
     */
    public static void toggle() { combatMusicEnabled = !combatMusicEnabled; }

    // volume

    public static float getVolume() { return volume; }

    public static void setVolume(float value) {
        // Clamped to 0.0..1.0. For example, 1.5 becomes 1.0.
        volume = Math.max(0.0f, Math.min(1.0f, value));
    }

    // hits required

    public static int getHitsRequired() { return hitsRequired; }

    public static void setHitsRequired(int value) {
        // Clamped to 1..10.
        hitsRequired = Math.max(1, Math.min(10, value));
    }

    // reset timer

    public static int getResetSeconds() { return resetSeconds; }

    public static void setResetSeconds(int value) {
        // Clamped to 5..60 seconds.
        resetSeconds = Math.max(5, Math.min(60, value));
    }

    // persistence

    /** Saves all settings to config file. */
    public static void save() {
        // Overwrites the file each time. A failure is only logged, and the in-memory values stay
        // as they are.
        try (Writer writer = new FileWriter(CONFIG_PATH.toFile())) {
            GSON.toJson(new Data(), writer);
        } catch (IOException e) {
            LOGGER.error("Failed to save config", e);
        }
    }

    /** Loads all settings from config file. */
    public static void load() {
        File file = CONFIG_PATH.toFile();
        // If there is no file yet, the current defaults stay in place.
        if (!file.exists()) return;

        try (Reader reader = new FileReader(file)) {
            Data data = GSON.fromJson(reader, Data.class);
            // Gson returns null for an empty file. In that case nothing is changed.
            if (data == null) return;

            combatMusicEnabled = data.combatMusicEnabled;
            // Loaded values are clamped to the same ranges as the setters, so hand-edited values
            // out of range are pulled back in.
            volume             = Math.max(0.0f, Math.min(1.0f, data.volume));
            hitsRequired       = Math.max(1, Math.min(10, data.hitsRequired));
            resetSeconds       = Math.max(5, Math.min(60, data.resetSeconds));

            try {
                // A null or unrecognised name falls back to PLAYER_ONLY instead of failing the
                // load.
                displayMode = data.displayMode != null
                        ? DisplayMode.valueOf(data.displayMode)
                        : DisplayMode.PLAYER_ONLY;
            } catch (IllegalArgumentException e) {
                // Unknown enum name — fall back to the default
                displayMode = DisplayMode.PLAYER_ONLY;
                LOGGER.warn("Unknown displayMode '{}' in config, resetting to PLAYER_ONLY", data.displayMode);
            }

        } catch (IOException | JsonParseException e) {
            LOGGER.error("Failed to load config", e);
        }
    }

    // data struct

    /**
     * Serialisation snapshot of all persisted settings.
     * {@code displayMode} is stored as a plain {@code String}.
     */
    @Environment(EnvType.CLIENT)
    private static class Data {
        /**
         * The initialisers copy the current static values. On save this is the snapshot written
         * out. On load, Gson builds the object with this constructor, so fields missing from the
         * JSON keep the current values.
         */
        boolean combatMusicEnabled = PlaylistSettings.combatMusicEnabled;
        float   volume             = PlaylistSettings.volume;
        int     hitsRequired       = PlaylistSettings.hitsRequired;
        int     resetSeconds       = PlaylistSettings.resetSeconds;
        String  displayMode        = PlaylistSettings.displayMode.name();
    }
}
