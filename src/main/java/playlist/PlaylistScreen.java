/*
 * Shows the registered songs as a scrollable two-column grid of clickable rows, with
 * previous/next/stop/settings buttons and a progress bar for the current track. Song data is
 * copied once into a static list when the class loads. The overridden method_25426 computes the
 * window geometry and how many rows fit, then rebuilds only the visible row widgets and the
 * buttons. Rendering reads PlaylistManager each frame to mark the active row and fill the bar.
 * Clicking a row switches playback and rebuilds the widgets, and a wheel event moves firstRow and
 * reruns the whole layout.
 */
package playlist;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3414;
import net.minecraft.class_437;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class PlaylistScreen extends class_437 {

    @Environment(EnvType.CLIENT)
    record SongEntry(String id, String label, class_3414 sound, long durationMs) {}

    /**
     * Filled once in the static block, in the iteration order of SongRegistry.all(); registry
     * entries added later never appear here, and every row and the track count index into this
     * list.
     */
    private static final List<SongEntry> SONGS = new ArrayList<>();

    static {
        for (var e : SongRegistry.all().entrySet())
            SONGS.add(new SongEntry(e.getKey(), e.getValue().label(), e.getValue().sound(), e.getValue().durationMs()));
    }
    // ─── Palette ────────────────────────────────────────────────────────────────
    private static final int COL_BG = 0xFF0D0D0D;
    private static final int COL_HEADER_BG = 0xFF111111;
    private static final int COL_BORDER = 0xFF2A2A2A;
    private static final int COL_WHITE = 0xFFFFFFFF;
    private static final int COL_GRAY = 0xFF888888;
    private static final int COL_GRAY_DIM = 0xFF444444;
    private static final int COL_ACTIVE_BG = 0xFF1A1A1A;
    private static final int COL_ACTIVE_BRD = 0xFFAAAAAA;
    private static final int COL_ROW_HOVER = 0xFF151515;
    private static final int COL_BTN_BG = 0xFF111111;
    private static final int COL_BTN_BRD = 0xFF2A2A2A;
    private static final int COL_BTN_HOVER = 0xFF1E1E1E;
    private static final int COL_BAR_BG = 0xFF1A1A1A;
    private static final int COL_BAR_FILL = 0xFFCCCCCC;
    private static final int HEADER_H = 28;
    /**
     * The 80 px bottom panel must hold both button rows and the progress bar, which the layout
     * places 60 to 63 px below the list.
     */
    private static final int BOTTOM_H = 80;
    private static final int ROW_H = 30;
    private static final int COL_GAP = 6;
    private static final int PAD_X = 10;
    private static final int COVER_SIZE = 22;

    private float pulsePhase = 0f;
    private int winX, winY, winW, winH;
    private int listH;
    /**
     * Index of the top visible grid row; it is kept across layout passes, so the scroll position
     * survives a resize or a rebuild.
     */
    private int firstRow;
    private int colW;
    /**
     * Holds only the rows inside the visible window, not one per song.
     */
    private final List<SongRowWidget> songWidgets = new ArrayList<>();
    private final List<CtrlButton> ctrlButtons = new ArrayList<>();

    public PlaylistScreen() {
        super(class_2561.method_43471("gui.custom-playlist.playlist"));
    }

    @Override
    protected void method_25426() {
        // Window width is 70% of the screen width clamped to 340..560, e.g. width 640 gives 448
        // and width 1000 gives 700, clamped to 560.
        winW = Math.max(340, Math.min(560, (int) (this.field_22789 * 0.7f)));
        // Two songs per row, rounded up: 5 songs give 3 rows.
        int rows = (SONGS.size() + 1) / 2;
        // Only the rows that fit on the screen are shown; the mouse wheel scrolls the rest.
        listH = Math.min(rows, (this.field_22790 - HEADER_H - BOTTOM_H) / ROW_H) * ROW_H;
        // Keeps the last page full: with 10 rows and 6 visible, firstRow can be at most 4; with no
        // songs both rows and listH are 0, so firstRow drops to 0 or below.
        firstRow = Math.min(firstRow, rows - listH / ROW_H);
        winH = HEADER_H + listH + BOTTOM_H;
        winX = (this.field_22789 - winW) / 2;
        winY = (this.field_22790 - winH) / 2;
        // Two equal columns inside the side padding with one gap between them, e.g. winW 448 gives
        // (448 - 20 - 6) / 2 = 211.
        colW = (winW - PAD_X * 2 - COL_GAP) / 2;

        rebuildSongWidgets();
        buildCtrlButtons();
    }

    // ── Song row widgets ──────────────────────────────────────────────────────

    private void rebuildSongWidgets() {
        // Old rows are handed to method_37066 before the list is cleared, so a rebuild does not
        // leave the previous layout's rows registered beside the new ones.
        songWidgets.forEach(this::method_37066);
        songWidgets.clear();

        int listTop = winY + HEADER_H;
        int leftX = winX + PAD_X;
        int rightX = winX + PAD_X + colW + COL_GAP;

        for (int i = 0; i < SONGS.size(); i++) {
            int col = i % 2;
            int x = col == 0 ? leftX : rightX;
            // Even indices go left and odd ones right; the grid row is shifted by firstRow, e.g.
            // firstRow 2 puts song 5 in visible row 0, right column.
            int row = i / 2 - firstRow;
            // Songs scrolled above the window or below its last visible row get no widget at all.
            if (row < 0 || row >= listH / ROW_H) continue;
            // The 2 px offset plus the height of ROW_H - 4 leaves a 2 px margin above and below
            // each row.
            int y = listTop + row * ROW_H + 2;
            var w = new SongRowWidget(i, x, y, colW, ROW_H - 4);
            songWidgets.add(w);
            method_37063(w);
        }
    }

    // ── Alsó gombok ───────────────────────────────────────────────────────────

    private void buildCtrlButtons() {
        ctrlButtons.forEach(this::method_37066);
        ctrlButtons.clear();

        int bottomY = winY + HEADER_H + listH;
        int btnH = 22;
        // Buttons use the same two-column widths as the song rows, so both grids line up.
        int btnW = (winW - PAD_X * 2 - COL_GAP) / 2;
        int leftX = winX + PAD_X;
        int rightX = winX + PAD_X + btnW + COL_GAP;
        // Two button rows, the first 6 px below the list and the second 4 px below the first.
        int row1Y = bottomY + 6;
        int row2Y = row1Y + btnH + 4;

        CtrlButton[] btns = {
                new CtrlButton(leftX, row1Y, btnW, btnH, "gui.custom-playlist.prev",
                        PlaylistManager::playPrevious),
                new CtrlButton(rightX, row1Y, btnW, btnH, "gui.custom-playlist.next",
                        PlaylistManager::playNext),
                new CtrlButton(leftX, row2Y, btnW, btnH, "gui.custom-playlist.stop",
                        PlaylistManager::stop),
                new CtrlButton(rightX, row2Y, btnW, btnH, "gui.custom-playlist.settings",
                        () -> field_22787.method_1507(new SettingsScreen(this)))
        };
        for (var b : btns) {
            ctrlButtons.add(b);
            method_37063(b);
        }
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        // The pulse phase advances by a fixed step per render call and wraps at 2π so the float
        // stays small.
        pulsePhase += 0.08f;
        if (pulsePhase > Math.PI * 2) pulsePhase -= (float) (Math.PI * 2);

        // Dims the whole screen behind the window with a semi-transparent black fill.
        g.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);

        int listTop = winY + HEADER_H;
        int listBottom = listTop + listH;

        // Háttér & keret
        g.method_25294(winX, winY, winX + winW, winY + winH, COL_BG);
        GuiUtils.drawBorder(g, winX, winY, winX + winW, winY + winH, COL_BORDER);

        // Fejléc
        g.method_25294(winX, winY, winX + winW, winY + HEADER_H, COL_HEADER_BG);
        g.method_25294(winX, winY + HEADER_H - 1, winX + winW, winY + HEADER_H, COL_BORDER);
        g.method_51439(field_22793, class_2561.method_43471("gui.custom-playlist.playlist"),
                winX + PAD_X, winY + 10, COL_WHITE, false);
        String cnt = SONGS.size() + " " + class_2561.method_43471("gui.custom-playlist.tracks").getString();
        g.method_51439(field_22793, class_2561.method_43470(cnt),
                winX + winW - field_22793.method_1727(cnt) - PAD_X, winY + 10, COL_GRAY, false);

        // Separator between the two song columns
        int sepX = winX + PAD_X + colW + COL_GAP / 2;
        g.method_25294(sepX, listTop + 4, sepX + 1, listBottom - 4, COL_BORDER);

        // Dalsorok
        for (var w : songWidgets) w.method_25394(g, mx, my, delta);

        // Bottom panel
        g.method_25294(winX, listBottom, winX + winW, winY + winH, COL_HEADER_BG);
        g.method_25294(winX, listBottom, winX + winW, listBottom + 1, COL_BORDER);

        // The superclass render is not called, so the buttons are drawn explicitly here.
        for (var b : ctrlButtons) b.method_25394(g, mx, my, delta);

        // Progress panel
        var cur = PlaylistManager.getCurrentSoundEvent();
        // The bar appears only while playing, when the sound's path has a registered duration and
        // a nonzero start time has been recorded.
        if (PlaylistManager.isPlaying() && cur != null) {
            String path = cur.comp_3319().method_12832();
            Long dur = SongRegistry.getDuration(path);
            long ms = PlaylistManager.getSongStartTime();
            if (dur != null && ms != 0L) {
                long el = System.currentTimeMillis() - ms;
                // Progress is elapsed over total, clamped at 1 so the fill never passes the bar,
                // e.g. 90000 ms of 180000 ms gives 0.5.
                float prog = Math.min(1f, (float) el / dur);
                int btnH = 22;
                // Recomputes the bar's y from the button layout: listBottom + 6 + 22 + 4 + 22 + 6
                // = listBottom + 60, so a change to btnH or the spacing in buildCtrlButtons must
                // be repeated here.
                int btmY = listBottom + 6 + btnH + 4 + btnH + 6;
                int bx = winX + PAD_X;
                int bw = winW - PAD_X * 2;
                g.method_51439(field_22793, class_2561.method_43470(SongRegistry.formatTime(el / 1000)),
                        bx, btmY - 9, COL_GRAY, false);
                String tot = SongRegistry.formatTime(dur / 1000);
                g.method_51439(field_22793, class_2561.method_43470(tot),
                        bx + bw - field_22793.method_1727(tot), btmY - 9, COL_GRAY, false);
                g.method_25294(bx, btmY, bx + bw, btmY + 3, COL_BAR_BG);
                // Fill width is the bar width times progress, e.g. 428 px at 0.5 fills 214 px.
                g.method_25294(bx, btmY, bx + (int) (bw * prog), btmY + 3, COL_BAR_FILL);
            }
        }
    }

    // ─── Song Row Widget ──────────────────────────────────────────────────────

    @Environment(EnvType.CLIENT)
    private class SongRowWidget extends class_339 {

        /**
         * Stores an index into SONGS rather than the entry itself.
         */
        private final int index;

        SongRowWidget(int index, int x, int y, int w, int h) {
            super(x, y, w, h, class_2561.method_43470(SONGS.get(index).label()));
            this.index = index;
        }

        @Override
        public void method_48579(class_332 g, int mx, int my, float delta) {
            SongEntry e = SONGS.get(index);
            // A row is active when the current sound event is the very same object as the row's
            // sound, compared by reference.
            boolean active = PlaylistManager.getCurrentSoundEvent() == e.sound();
            boolean hovered = method_49606();
            int x1 = method_46426(), y1 = method_46427(), x2 = x1 + method_25368(), y2 = y1 + method_25364();

            // Háttér
            if (active) {
                g.method_25294(x1, y1, x2, y2, COL_ACTIVE_BG);
                GuiUtils.drawBorder(g, x1, y1, x2, y2, COL_ACTIVE_BRD);
            } else if (hovered) {
                g.method_25294(x1, y1, x2, y2, COL_ROW_HOVER);
            }

            // Cover image
            int coverX = x1 + 4;
            // Centres the cover vertically: a 26 px row with a 22 px cover gives an offset of 2.
            int coverY = y1 + (method_25364() - COVER_SIZE) / 2;
            // A slightly larger rectangle filled before the texture forms a 1 px frame around the
            // cover.
            g.method_25294(coverX - 1, coverY - 1, coverX + COVER_SIZE + 1, coverY + COVER_SIZE + 1, active ? COL_ACTIVE_BRD : COL_BORDER);
            g.method_25290(class_10799.field_56883,
                    SongRegistry.getCover(e.id()),
                    coverX, coverY, 0.0F, 0.0F, COVER_SIZE, COVER_SIZE, COVER_SIZE, COVER_SIZE);

            // Text
            int textX = coverX + COVER_SIZE + 5;
            int midY = y1 + method_25364() / 2;

            if (active) {
                // The inner term maps the sine to 0..1 and b to 0.5..1, so pb pulses between about
                // 212 and 255 as an opaque gray.
                float b = 0.5f + 0.5f * (0.5f + 0.5f * (float) Math.sin(pulsePhase));
                int pb = (int) (170 + 85 * b);
                g.method_51439(class_310.method_1551().field_1772, class_2561.method_43470("\u25cf"), textX, midY - 4, 0xFF000000 | (pb << 16) | (pb << 8) | pb, false);
                // Moves the title right by the width of the dot, a space and 2 px.
                textX += class_310.method_1551().field_1772.method_1727("\u25cf ") + 2;
            }

            // Reserves the cover and 52 px for padding and the duration text, e.g. a 211 px row
            // leaves 137 px for the title.
            String displayLabel = trimLabel(e.label(), method_25368() - COVER_SIZE - 52);
            g.method_51439(class_310.method_1551().field_1772, class_2561.method_43470(displayLabel),
                    textX, midY - 4, active ? COL_WHITE : hovered ? COL_WHITE : COL_GRAY, false);

            if (active) {
                g.method_51439(class_310.method_1551().field_1772, class_2561.method_43471("gui.custom-playlist.playing"),
                        textX, midY + 4, COL_GRAY, false);
            }

            // Duration
            String durStr = SongRegistry.formatTime(e.durationMs() / 1000);
            int dw = class_310.method_1551().field_1772.method_1727(durStr);
            g.method_51439(class_310.method_1551().field_1772, class_2561.method_43470(durStr),
                    x2 - dw - 4, midY - 4,
                    active ? COL_GRAY : COL_GRAY_DIM, false);
        }

        @Override
        public void method_25348(double ix, double iy) {
            // Current playback is stopped before the chosen song starts, and afterwards the rows
            // and buttons are recreated at the same layout.
            PlaylistManager.stop();
            PlaylistManager.playSpecific(SONGS.get(index).sound());
            rebuildSongWidgets();
            buildCtrlButtons();
        }

        @Override
        protected void method_47399(class_6382 n) {
            this.method_37021(n);
        }
    }

    // ─── Control Button ───────────────────────────────────────────────────────

    @Environment(EnvType.CLIENT)
    private static class CtrlButton extends class_339 {
        private final Runnable action;
        /**
         * The key is kept so the label is resolved again each time the button is drawn.
         */
        private final String langKey;

        CtrlButton(int x, int y, int w, int h, String langKey, Runnable action) {
            super(x, y, w, h, class_2561.method_43471(langKey));
            this.langKey = langKey;
            this.action = action;
        }

        @Override
        public void method_48579(class_332 g, int mx, int my, float delta) {
            g.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(),
                    method_49606() ? COL_BTN_HOVER : COL_BTN_BG);
            GuiUtils.drawBorder(g, method_46426(), method_46427(), method_46426() + method_25368(),
                    method_46427() + method_25364(), COL_BTN_BRD);

            class_2561 label = class_2561.method_43471(langKey);
            // Text width centres the label horizontally; vertically the text is treated as 8 px
            // tall.
            int tw = class_310.method_1551().field_1772.method_27525(label);
            g.method_51439(class_310.method_1551().field_1772, label,
                    method_46426() + (method_25368() - tw) / 2,
                    method_46427() + (method_25364() - 8) / 2,
                    method_49606() ? COL_WHITE : COL_GRAY, false);
        }

        @Override
        public void method_25348(double ix, double iy) { action.run(); }

        @Override
        protected void method_47399(class_6382 n) {
            this.method_37021(n);
        }
    }

    // ─── Util ─────────────────────────────────────────────────────────────────

    private String trimLabel(String label, int maxPx) {
        // Returns the label untouched if it fits; otherwise it drops one character at a time until
        // the label plus "..." fits, stopping at one character, so a very narrow width can still
        // overflow.
        if (field_22793.method_1727(label) <= maxPx) return label;
        while (label.length() > 1 && field_22793.method_1727(label + "...") > maxPx)
            label = label.substring(0, label.length() - 1);
        return label + "...";
    }

    @Override
    public boolean method_25401(double mx, double my, double h, double v) {
        // The layout clamps firstRow to the last rows and rebuilds the rows and buttons.
        firstRow = Math.max(0, firstRow - (int) Math.signum(v));
        method_25426();
        return true;
    }

    @Override
    public boolean method_25421() { return false; }
}
