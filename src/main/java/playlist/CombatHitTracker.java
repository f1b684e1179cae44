/*
 * Counts confirmed melee hits and uses them to start and stop playlist music. An attack registers
 * a pending hit with the target's current health, and each call to tick confirms that hit once the
 * health has fallen, or drops it after PENDING_CHECK_MAX ticks. When the confirmed count reaches
 * the configured number, the next song starts if nothing is already playing, and that song is
 * marked as combat-started. After the configured seconds pass without a confirmed hit, or when the
 * player dies, the count clears and only combat-started music is stopped. All state is static and
 * shared by the attack callback and the tick loop.
 */
package playlist;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class CombatHitTracker {

    /**
     * Caps both how many hits can wait at once and how many ticks each waits before it expires.
     */
    private static final int    PENDING_CHECK_MAX = 10;

    private static int      hitCount              = 0;
    private static int      ticksSinceLastHit     = 0;
    private static boolean  musicWasStartedByCombat = false;
    /**
     * Holds the previous tick's alive state so that death is acted on once, at the alive-to-dead
     * transition.
     */
    private static boolean  wasAlive              = true;

    /**
     * These three are parallel arrays: index i in each describes the same pending hit, and only
     * indices below pendingCount are valid.
     */
    private static final class_1309[] pendingTargets = new class_1309[PENDING_CHECK_MAX];
    private static final float[] pendingHpBefore  = new float[PENDING_CHECK_MAX];
    private static final int[]   pendingTicks     = new int[PENDING_CHECK_MAX];
    private static int pendingCount = 0;

    public static void tick(class_310 mc) {
        if (!PlaylistSettings.isCombatMusicEnabled())
            return;
        if (mc.field_1724 == null)
            return;

        int hitsRequired = PlaylistSettings.getHitsRequired();
        // Converts seconds to ticks at 20 ticks per second, so a 5 second setting gives 100 ticks.
        int resetTicks   = PlaylistSettings.getResetSeconds() * 20;

        class_1657 player = mc.field_1724;

        boolean isAlive = player.method_5805();

        if (wasAlive && !isAlive) {
            pendingCount = 0;
            reset();
            stopCombatMusic();
        }
        wasAlive = isAlive;

        // A pending hit counts once the target's health drops; otherwise it expires after PENDING_CHECK_MAX ticks.
        int kept = 0;
        // Compacts the arrays in place; kept never exceeds i, so no unread entry is overwritten.
        // An entry registered at 0 survives ticks 1 to 9 and is dropped when its counter reaches
        // 10.
        for (int i = 0; i < pendingCount; i++) {
            pendingTicks[i]++;
            float current = pendingTargets[i].method_6032();

            if (current < pendingHpBefore[i]) {
                onConfirmedHit(hitsRequired);
            } else if (pendingTicks[i] < PENDING_CHECK_MAX) {
                pendingTargets[kept] = pendingTargets[i];
                pendingHpBefore[kept] = pendingHpBefore[i];
                pendingTicks[kept] = pendingTicks[i];
                kept++;
            }
        }
        pendingCount = kept;

        // The idle timer also runs while combat music plays with a zero count, so that music stops
        // reset seconds after the last confirmed hit.
        if (hitCount > 0 || musicWasStartedByCombat) {
            ticksSinceLastHit++;
            if (ticksSinceLastHit >= resetTicks) {
                reset();
                stopCombatMusic();
            }
        }

        // The counter only shows before music starts, because reaching the threshold both starts a
        // song and zeroes hitCount.
        if (hitCount > 0 && !PlaylistManager.isPlaying()) {
            MusicHUD.showHitCounter(hitCount, hitsRequired);
        }
    }

    public static void registerPendingHit(class_1309 target) {
        // When all slots are full, further attacks are ignored until slots free up.
        if (pendingCount >= pendingTargets.length)
            return;
        pendingTargets[pendingCount] = target;
        pendingHpBefore[pendingCount] = target.method_6032();
        pendingTicks[pendingCount] = 0;
        pendingCount++;
    }

    private static void onConfirmedHit(int hitsRequired) {
        hitCount++;
        ticksSinceLastHit = 0;

        // With hitsRequired 3, the third confirmed hit triggers this branch. The count clears even
        // if music was already playing, and in that case the flag is left unchanged.
        if (hitCount >= hitsRequired) {
            if (!PlaylistManager.isPlaying()) {
                PlaylistManager.playNext();
                musicWasStartedByCombat = true;
            }
            hitCount          = 0;
            ticksSinceLastHit = 0;
        }
    }

    private static void stopCombatMusic() {
        // Music that the player started is never stopped here; only the flag is cleared.
        if (musicWasStartedByCombat && PlaylistManager.isPlaying()) {
            PlaylistManager.stop();
        }
        musicWasStartedByCombat = false;
    }

    private static void reset() {
        hitCount          = 0;
        ticksSinceLastHit = 0;
    }
}
