/*
 * Draws two HUD elements and an action-bar hit counter. On each frame, the registered render
 * callback draws a mini player in the top-right corner while a song plays, showing the cover, the
 * truncated title, the elapsed and total time, and a progress bar. It also draws a title toast for
 * five seconds after showSong is called. showSong, called when a song starts, sets the timestamps
 * used both for the toast's lifetime and for fading the mini player to 20% opacity ten seconds
 * into the song. showHitCounter is called by the combat tracker and writes a symbol bar for the
 * hits counted so far.
 */
package playlist;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;

@Environment(EnvType.CLIENT)
public class MusicHUD {

    private static final int COL_BG = 0xCC0A0A0A;
    private static final int COL_BORDER = 0xFF2A2A2A;
    private static final int COL_WHITE = 0xFFFFFFFF;
    private static final int COL_GRAY = 0xFF888888;
    private static final int COL_GRAY_DIM = 0xFF444444;
    private static final int COL_BAR_BG = 0xFF1A1A1A;
    private static final int COL_BAR_FILL = 0xFFCCCCCC;

    /**
     * The mini player is a 140 by 40 box inset 6 px from the top-right edges, with a 30 px square
     * cover.
     */
    private static final int PLAYER_W = 140;
    private static final int PLAYER_H = 40;
    private static final int COVER_SIZE = 30;
    private static final int PLAYER_PAD = 6;

    private static boolean hudVisible = true;

    /**
     * Set only by showSong; computeAlpha measures the fade from this time.
     */
    private static long lastSongStart = 0;
    private static final long FADE_AFTER_MS = 10_000L;
    private static final float FADE_MIN = 0.20f;

    /**
     * A null name means no toast is shown; the render callback sets it back to null once the toast
     * expires.
     */
    private static String currentSongName = null;
    private static long songShownAt = 0;
    private static final long SHOW_DURATION_MS = 5_000L;

    public static void toggleVisible() { hudVisible = !hudVisible; }

    public static void showSong(String songName) {
        currentSongName = songName;
        songShownAt = System.currentTimeMillis();
        lastSongStart = System.currentTimeMillis();
    }

    /**
     * Builds one symbol per required hit, filled for the first current ones. For example, current
     * 2 and required 4 gives two white ⚔, two gray ○ and "(2/4)". The § codes set the colours, and
     * nothing is shown when there is no player.
     */
    public static void showHitCounter(int current, int required) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            StringBuilder bar = new StringBuilder();
            for (int i = 0; i < required; i++)
                bar.append(i < current ? "§f⚔" : "§7○");
            mc.field_1724.method_7353(class_2561.method_43470(bar + " §7(" + current + "/" + required + ")"), true);
        }
    }

    public static void register() {
        // The toast depends only on the title setting and its timer, so it appears even when the
        // mini player is hidden or stopped.
        HudRenderCallback.EVENT.register((graphics, tickDelta) -> {
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 == null) return;
            int screenW = mc.method_22683().method_4486();

            if (hudVisible && PlaylistManager.isPlaying() && PlaylistSettings.isShowMiniPlayer()) {
                renderMiniPlayer(graphics, mc, screenW);
            }

            if (PlaylistSettings.isShowSongTitle() && currentSongName != null) {
                long elapsed = System.currentTimeMillis() - songShownAt;
                if (elapsed < SHOW_DURATION_MS) {
                    renderSongToast(graphics, mc, screenW, elapsed);
                } else {
                    currentSongName = null;
                }
            }
        });
    }

    // Full opacity until FADE_AFTER_MS, then fades down to FADE_MIN over two seconds.
    private static float computeAlpha() {
        long since = System.currentTimeMillis() - lastSongStart;
        if (since < FADE_AFTER_MS) return 1.0f;
        // At 11,000 ms since the song started, t is 0.5 and alpha is 1 − 0.8 × 0.5 = 0.6. From
        // 12,000 ms on, alpha stays at 0.2.
        float t = Math.min(1.0f, (since - FADE_AFTER_MS) / 2000.0f);
        return 1.0f - (1.0f - FADE_MIN) * t;
    }

    private static void renderMiniPlayer(class_332 graphics, class_310 mc, int screenW) {
        int px = screenW - PLAYER_W - PLAYER_PAD;
        int py = PLAYER_PAD;
        float alpha = computeAlpha();
        // Once fading begins, the cover art is replaced by the placeholder note.
        boolean faded = alpha < 1.0f;

        // Scales alpha into the top colour byte, so alpha 0.6 gives 153, which is 0x99, over the
        // fixed RGB value.
        int colBg = ((int)(alpha * 255) << 24) | 0x0A0A0A;
        int colBrd = ((int)(alpha * 255) << 24) | 0x2A2A2A;
        int colWhite = ((int)(alpha * 255) << 24) | 0xFFFFFF;
        int colGray = ((int)(alpha * 255) << 24) | 0x888888;
        int colBarBg = ((int)(alpha * 255) << 24) | 0x1A1A1A;
        int colBar = ((int)(alpha * 255) << 24) | 0xCCCCCC;

        graphics.method_25294(px, py, px + PLAYER_W, py + PLAYER_H, colBg);
        GuiUtils.drawBorder(graphics, px, py, px + PLAYER_W, py + PLAYER_H, colBrd);

        class_3414 current = PlaylistManager.getCurrentSoundEvent();
        // The path of the sound's identifier is the key passed to each SongRegistry lookup.
        String path = current != null ? current.comp_3319().method_12832() : null;

        // Centres the cover vertically and indents it by the same amount: (40 − 30) / 2 = 5 px.
        // The frame behind it extends 1 px further on each side.
        int coverX = px + (PLAYER_H - COVER_SIZE) / 2;
        int coverY = py + (PLAYER_H - COVER_SIZE) / 2;
        graphics.method_25294(coverX - 1, coverY - 1, coverX + COVER_SIZE + 1, coverY + COVER_SIZE + 1, colBrd);

        if (!faded && path != null && SongRegistry.get(path) != null) {
            graphics.method_25290(class_10799.field_56883, SongRegistry.getCover(path), coverX, coverY, 0, 0, COVER_SIZE, COVER_SIZE, COVER_SIZE, COVER_SIZE);
        } else {
            graphics.method_25294(coverX, coverY, coverX + COVER_SIZE, coverY + COVER_SIZE, colBarBg);
            graphics.method_51439(mc.field_1772, class_2561.method_43470("♪"), coverX + COVER_SIZE / 2 - 4, coverY + COVER_SIZE / 2 - 4, colGray, false);
        }

        int textX = coverX + COVER_SIZE + PLAYER_PAD;
        // Computes the text width left after the cover and three paddings: 140 − 6 − 30 − 6 − 6 =
        // 92 px.
        int maxW = PLAYER_W - PLAYER_PAD - COVER_SIZE - PLAYER_PAD - PLAYER_PAD;

        String songName = path != null ? SongRegistry.capitalize(path) : "—";
        if (mc.field_1772.method_1727(songName) > maxW) {
            // Removes trailing characters until the name plus "…" fits, always keeping at least
            // one character.
            while (songName.length() > 1 && mc.field_1772.method_1727(songName + "…") > maxW)
                songName = songName.substring(0, songName.length() - 1);
            songName += "…";
        }
        graphics.method_51439(mc.field_1772, class_2561.method_43470(songName), textX, py + 8, colWhite, false);

        if (path != null) {
            Long dur = SongRegistry.getDuration(path);
            long start = PlaylistManager.getSongStartTime();
            // A start time of 0 means stopped, because stop clears it. The duration is in
            // milliseconds, as the division by 1000 for display shows. For example, 30,000 ms
            // elapsed of 120,000 fills 23 of 92 px.
            if (dur != null && start != 0) {
                long elapsed = System.currentTimeMillis() - start;
                float progress = Math.min(1.0f, (float) elapsed / dur);
                int barX = textX;
                int barY = py + PLAYER_H - 11;
                int barW = maxW;

                String timeStr = SongRegistry.formatTime(elapsed / 1000) + "/" + SongRegistry.formatTime(dur / 1000);
                graphics.method_51439(mc.field_1772, class_2561.method_43470(timeStr), barX, barY - 8, colGray, false);
                graphics.method_25294(barX, barY, barX + barW, barY + 2, colBarBg);
                graphics.method_25294(barX, barY, barX + (int)(barW * progress), barY + 2, colBar);
            }
        }
    }

    private static void renderSongToast(class_332 graphics, class_310 mc, int screenW, long elapsed) {
        float alpha = 1.0f;
        // Fades in over the first 500 ms and out over the last 500 ms. At 4,750 ms, alpha is 250 /
        // 500 = 0.5.
        if (elapsed < 500) alpha = elapsed / 500.0f;
        else if (elapsed > SHOW_DURATION_MS - 500) alpha = (SHOW_DURATION_MS - elapsed) / 500.0f;
        alpha = Math.max(0, Math.min(1, alpha));

        int a = (int)(alpha * 255);
        String label = "♪  " + currentSongName;
        int boxW = mc.field_1772.method_1727(label) + 20;
        int boxH = 16;
        int tX = screenW - boxW - PLAYER_PAD;
        // Moves the toast below the mini player's slot, to 6 + 40 + 3 = 49 px, whenever the mini
        // player is enabled and visible, even if nothing is playing.
        int tY = (hudVisible && PlaylistSettings.isShowMiniPlayer()) ? PLAYER_PAD + PLAYER_H + 3 : PLAYER_PAD;

        graphics.method_25294(tX, tY, tX + boxW, tY + boxH, (a << 24) | 0x0A0A0A);
        graphics.method_25294(tX, tY, tX + boxW, tY + 1, (a << 24) | 0x444444);
        graphics.method_25294(tX, tY + boxH - 1, tX + boxW, tY + boxH, (a << 24) | 0x444444);
        graphics.method_51439(mc.field_1772, class_2561.method_43470(label), tX + 6, tY + 4, (a << 24) | 0xFFFFFF, false);
    }
}
