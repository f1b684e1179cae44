/*
 * Plays songs one sound instance at a time, taking them in order from a shuffled copy of every
 * song in SongRegistry. currentIndex always points at the next queue entry. playNext, playPrevious
 * and playSpecific each stop the current sound and then call startSong, which records the playing
 * state, starts the cooldown and shows the title on the HUD. checkAndPlayNext is polled every tick
 * and starts the next song once the current sound has stopped playing, but only while a song is
 * marked active and no cooldown is running.
 */
package playlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

@Environment(EnvType.CLIENT)
public class PlaylistManager {

    /**
     * Filled once, when the class loads, from SongRegistry.all().
     */
    private static final List<class_3414> SONGS = new ArrayList<>();

    static {
        for (SongRegistry.SongInfo info : SongRegistry.all().values())
            SONGS.add(info.sound());
    }

    private static List<class_3414> shuffledQueue = new ArrayList<>();
    /**
     * Points one past the song now playing, which sits at currentIndex − 1.
     */
    private static int currentIndex = 0;
    private static class_1109 currentSound = null;
    private static boolean isSongActive = false;
    private static class_3414 currentSoundEvent = null;
    private static long songStartTime = 0;
    private static int startupCooldown = 0;
    /**
     * 40 ticks is two seconds at 20 ticks per second. This gives a new sound time to start before
     * it can be judged finished.
     */
    private static final int STARTUP_COOLDOWN_TICKS = 40;

    /**
     * The volume setting is read when the instance is created, so a change only applies to the
     * next song.
     */
    private static class_1109 createInstance(class_3414 sound) {
        return new class_1109(
                sound.comp_3319(), class_3419.field_15250,
                PlaylistSettings.getVolume(), 1.0f,
                class_5819.method_43047(), false, 0,
                class_1113.class_1114.field_5478, 0, 0, 0, true
        );
    }

    public static void playNext() {
        class_310 mc = class_310.method_1551();
        if (currentSound != null) mc.method_1483().method_4870(currentSound);
        // After the last queue entry plays, the whole list is reshuffled and play starts again
        // from index 0.
        if (currentIndex >= shuffledQueue.size()) {
            shuffledQueue = new ArrayList<>(SONGS);
            Collections.shuffle(shuffledQueue);
            currentIndex = 0;
        }
        startSong(mc, shuffledQueue.get(currentIndex++));
    }

    public static void playPrevious() {
        class_310 mc = class_310.method_1551();
        if (currentSound != null) mc.method_1483().method_4870(currentSound);
        // Subtracts two because currentIndex is one past the current song. If the third song
        // (index 2) is playing, the index becomes 1 and that earlier song plays; on the first
        // song, the index becomes 0 and the same song replays.
        currentIndex = Math.max(0, currentIndex - 2);
        // Covers pressing previous before anything has played.
        if (shuffledQueue.isEmpty()) {
            shuffledQueue = new ArrayList<>(SONGS);
            Collections.shuffle(shuffledQueue);
            currentIndex = 0;
        }
        startSong(mc, shuffledQueue.get(currentIndex++));
    }

    public static void playSpecific(class_3414 sound) {
        class_310 mc = class_310.method_1551();
        if (currentSound != null) mc.method_1483().method_4870(currentSound);
        int idx = shuffledQueue.indexOf(sound);
        // If the sound is not in the queue, the index is left as is, and playNext then resumes
        // queue order.
        if (idx >= 0) currentIndex = idx + 1;
        startSong(mc, sound);
    }

    public static void stop() {
        class_310 mc = class_310.method_1551();
        if (currentSound != null) {
            mc.method_1483().method_4870(currentSound);
            currentSound = null;
        }
        isSongActive = false;
        currentSoundEvent = null;
        songStartTime = 0;
        startupCooldown = 0;
    }

    public static boolean isPlaying() { return isSongActive; }
    public static class_3414 getCurrentSoundEvent() { return currentSoundEvent; }
    public static long getSongStartTime() { return songStartTime; }

    // Waits out the startup cooldown before treating a non-playing sound as finished.
    public static void checkAndPlayNext() {
        if (startupCooldown > 0) { startupCooldown--; return; }
        // After stop, isSongActive is false, so a stopped song is never auto-advanced.
        if (isSongActive && currentSound != null) {
            if (!class_310.method_1551().method_1483().method_4877(currentSound))
                playNext();
        }
    }

    private static void startSong(class_310 mc, class_3414 sound) {
        currentSoundEvent = sound;
        currentSound = createInstance(sound);
        mc.method_1483().method_4873(currentSound);
        isSongActive = true;
        songStartTime = System.currentTimeMillis();
        startupCooldown = STARTUP_COOLDOWN_TICKS;
        MusicHUD.showSong(SongRegistry.capitalize(sound.comp_3319().method_12832()));
    }
}
