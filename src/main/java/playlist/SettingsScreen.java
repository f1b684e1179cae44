/*
 * Builds a modal settings window centered on the screen, with three sliders in a left column, a
 * combat-music toggle and a three-way display-mode selector in a right column, and a full-width
 * save button at the bottom. The window geometry is computed once per layout pass in the init
 * override and stored in fields that the render override reuses to draw the background, header,
 * divider and separators behind the widgets. Each widget reads its state from PlaylistSettings and
 * writes changes straight back through its setters while the user interacts. Only the save button
 * calls PlaylistSettings.save() and then returns to the parent screen.
 */
package playlist;

import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class SettingsScreen extends class_437 {
    /**
     * Screen reopened by SaveButton after saving.
     */
    private final class_437 parent;

    // ── Dark palette ──────────────────────────────────────────────────────────
    private static final int COL_BG=-15921907, COL_HEADER_BG=-15658735, COL_BORDER=-14013910;
    private static final int COL_WHITE=-1, COL_GRAY=-7829368, COL_GRAY_DIM=-11184811;
    private static final int COL_ROW_BG=-15658735, COL_SLIDER_TRK=-15066598, COL_SLIDER_FILL=-3355444;
    private static final int COL_BTN_BG=-15658735, COL_BTN_BRD=-14013910, COL_BTN_HOVER=-14803426;
    private static final int COL_ON=-3355444, COL_OFF=-11184811, COL_SEL=-1;

    // ── Layout ────────────────────────────────────────────────────────────────
    private static final int HEADER_H=28, ROW_H=36, ROW_GAP=4, COL_GAP=8, PAD_X=12, BOTTOM_H=44;
    /**
     * Set by the init override and read by render, so render depends on init having run for the
     * current window size.
     */
    private     int winX,winY,winW,winH,colW;

    public SettingsScreen(class_437 parent) {
        super(class_2561.method_43471("gui.custom-playlist.settings.title"));
        this.parent = parent;
    }

    /**
     * Its value is always a fraction from 0 to 1, and callers map it to and from the real setting
     * range through the formatter and change callbacks.
     */
    @Environment(EnvType.CLIENT)
    private static class CustomSlider extends class_339 {
        // ── Flat slider — no vanilla class needed ─────────────────────────────
        @Environment(EnvType.CLIENT)
        interface OnChange { void apply(double v); }
        private double value;
        /**
         * True from a press inside the widget until any mouse release, so dragging continues even
         * after the cursor leaves the widget bounds.
         */
        private boolean dragging = false;
        private final String langKey; private final OnChange onChange; private final Function<Double,String> formatter;
        CustomSlider(int x,int y,int w,int h,String lk,double init,Function<Double,String> fmt,OnChange oc){
            super(x,y,w,h,class_2561.method_43471(lk)); langKey=lk; value=init; formatter=fmt; onChange=oc;
        }
        @Override public void method_48579(class_332 ctx,int mx,int my,float delta){
            int x=method_46426(),y=method_46427(),w=method_25368(),h=method_25364();
            ctx.method_25294(x,y,x+w,y+h,COL_BTN_BG); GuiUtils.drawBorder(ctx,x,y,x+w,y+h,COL_BTN_BRD);
            // The label is gray unless hovered; the formatted value is right-aligned 8 px from the
            // edge using its measured width.
            ctx.method_51439(class_310.method_1551().field_1772,class_2561.method_43471(langKey),x+8,y+7,method_49606()?COL_WHITE:COL_GRAY,false);
            String val=formatter.apply(value); int vw=class_310.method_1551().field_1772.method_1727(val);
            ctx.method_51439(class_310.method_1551().field_1772,class_2561.method_43470(val),x+w-vw-8,y+7,COL_WHITE,false);
            // The track is inset 8 px on each side, matching the inset used by updateValue, so the
            // knob stays under the cursor.
            int trY=y+h-10,trX1=x+8,trX2=x+w-8,trW=trX2-trX1;
            ctx.method_25294(trX1,trY,trX2,trY+4,COL_SLIDER_TRK);
            ctx.method_25294(trX1,trY,trX1+(int)(trW*value),trY+4,COL_SLIDER_FILL);
            // The knob is 6 px wide, centered on the end of the fill by the -3 offset.
            int tx=trX1+(int)(trW*value)-3; ctx.method_25294(tx,trY-2,tx+6,trY+6,COL_SLIDER_FILL);
        }
        /**
         * Only a press inside the bounds starts a drag, and the value jumps to the click position
         * at once.
         */
        @Override public boolean method_25402(double mx,double my,int btn){ if(method_25405(mx,my)){dragging=true;updateValue(mx);return true;} return false; }
        @Override public boolean method_25403(double mx,double my,int btn,double dx,double dy){ if(dragging){updateValue(mx);return true;} return false; }
        @Override public boolean method_25406(double mx,double my,int btn){ dragging=false; return super.method_25406(mx,my,btn); }
        /**
         * Maps the cursor x onto the track and clamps it. For a widget at x=100 with width 182,
         * the track runs from 108 to 274, so mx=191 gives 83/166 = 0.5, and mx=50 clamps to 0.
         * Each update calls onChange, so the setting changes live during the drag.
         */
        private void updateValue(double mx){ int trX1=method_46426()+8,trX2=method_46426()+method_25368()-8; value=Math.max(0,Math.min(1,(mx-trX1)/(double)(trX2-trX1))); onChange.apply(value); }
        /**
         * Left empty because value changes come only from the press and drag handlers above.
         */
        @Override public void method_25348(double mx,double my){}
        @Override protected void method_47399(class_6382 b){method_37021(b);}
    }

    @Environment(EnvType.CLIENT)
    private static class ToggleButton extends class_339 {
        // ── ON/OFF toggle ──────────────────────────────────────────────────────
        private final String langKey; private final Runnable onToggle; private final Supplier<Boolean> getState;
        ToggleButton(int x,int y,int w,int h,String lk,Supplier<Boolean> gs,Runnable t){
            super(x,y,w,h,class_2561.method_43471(lk)); langKey=lk; getState=gs; onToggle=t;
        }
        @Override public void method_48579(class_332 ctx,int mx,int my,float delta){
            // State is read from the supplier on every frame, so the ON/OFF text follows the
            // setting even when it changes elsewhere.
            boolean state=getState.get(); int x=method_46426(),y=method_46427(),w=method_25368(),h=method_25364();
            ctx.method_25294(x,y,x+w,y+h,method_49606()?COL_BTN_HOVER:COL_BTN_BG); GuiUtils.drawBorder(ctx,x,y,x+w,y+h,COL_BTN_BRD);
            // (h-8)/2 centers 8 px tall text vertically: with h=36, the text sits 14 px down.
            ctx.method_51439(class_310.method_1551().field_1772,class_2561.method_43471(langKey),x+8,y+(h-8)/2,method_49606()?COL_WHITE:COL_GRAY,false);
            class_2561 st=state?class_2561.method_43471("gui.custom-playlist.settings.on"):class_2561.method_43471("gui.custom-playlist.settings.off");
            int sw=class_310.method_1551().field_1772.method_27525(st);
            ctx.method_51439(class_310.method_1551().field_1772,st,x+w-sw-8,y+(h-8)/2,state?COL_ON:COL_OFF,false);
        }
        @Override public void method_25348(double mx,double my){ onToggle.run(); }
        @Override protected void method_47399(class_6382 b){method_37021(b);}
    }

    @Environment(EnvType.CLIENT)
    private static class DisplayModeButton extends class_339 {
        // ── Display mode selector ──────────────────────────────────────────────
        private final String langKey; private final PlaylistSettings.DisplayMode mode;
        DisplayModeButton(int x,int y,int w,int h,String lk,PlaylistSettings.DisplayMode m){
            super(x,y,w,h,class_2561.method_43471(lk)); langKey=lk; mode=m;
        }
        @Override public void method_48579(class_332 ctx,int mx,int my,float delta){
            // Selection is recomputed from PlaylistSettings on every frame, so the three buttons
            // behave as a radio group without sharing any state of their own.
            boolean selected=PlaylistSettings.getDisplayMode()==mode;
            int x=method_46426(),y=method_46427(),w=method_25368(),h=method_25364();
            ctx.method_25294(x,y,x+w,y+h,selected?COL_SLIDER_TRK:(method_49606()?COL_BTN_HOVER:COL_BTN_BG));
            GuiUtils.drawBorder(ctx,x,y,x+w,y+h,selected?COL_SEL:COL_BTN_BRD);
            class_2561 label=class_2561.method_43471(langKey);
            int tw=class_310.method_1551().field_1772.method_27525(label);
            ctx.method_51439(class_310.method_1551().field_1772,label,x+(w-tw)/2,y+(h-8)/2,selected?COL_WHITE:COL_GRAY,false);
        }
        @Override public void method_25348(double mx,double my){ PlaylistSettings.setDisplayMode(mode); }
        @Override protected void method_47399(class_6382 b){method_37021(b);}
    }

    @Environment(EnvType.CLIENT)
    private class SaveButton extends class_339 {
        // ── Save & close ───────────────────────────────────────────────────────
        SaveButton(int x,int y,int w,int h){ super(x,y,w,h,class_2561.method_43471("gui.custom-playlist.settings.save")); }
        @Override public void method_48579(class_332 ctx,int mx,int my,float delta){
            int x=method_46426(),y=method_46427(),w=method_25368(),h=method_25364();
            ctx.method_25294(x,y,x+w,y+h,method_49606()?COL_SLIDER_TRK:COL_BTN_BG);
            GuiUtils.drawBorder(ctx,x,y,x+w,y+h,method_49606()?COL_WHITE:COL_BTN_BRD);
            class_2561 lbl=class_2561.method_43471("gui.custom-playlist.settings.save");
            int lw=class_310.method_1551().field_1772.method_27525(lbl);
            ctx.method_51439(class_310.method_1551().field_1772,lbl,x+(w-lw)/2,y+(h-8)/2,method_49606()?COL_WHITE:COL_GRAY_DIM,false);
        }
        /**
         * Saves first, then switches to the parent screen.
         */
        @Override public void method_25348(double mx,double my){ PlaylistSettings.save(); SettingsScreen.this.field_22787.method_1507(SettingsScreen.this.parent); }
        @Override protected void method_47399(class_6382 b){method_37021(b);}
    }

    @Override
    protected void method_25426(){
        // The width is 62% of the screen, clamped to 340–520. A 640 px screen gives 396, and a
        // 1000 px screen gives 620, which clamps to 520.
        winW=Math.max(340,Math.min(520,(int)(this.field_22789*0.62f)));
        int rows=3;
        // With three rows this is 28 + 120 - 4 + 10 + 36 + 4 + 44 = 238 px. The last gap is
        // dropped, and an extra row plus spacing is added for the area below the columns.
        winH=HEADER_H+(rows*(ROW_H+ROW_GAP))-ROW_GAP+10+ROW_H+ROW_GAP+BOTTOM_H;
        winX=(this.field_22789-winW)/2; winY=(this.field_22790-winH)/2;
        // Two columns share the inner width minus the gap; winW=396 gives (396 - 24 - 8) / 2 =
        // 182.
        colW=(winW-PAD_X*2-COL_GAP)/2;
        int leftX=winX+PAD_X,rightX=winX+PAD_X+colW+COL_GAP,y0=winY+HEADER_H+6,s=ROW_H+ROW_GAP;
        // Left
        this.method_37063(new CustomSlider(leftX,y0,colW,ROW_H,"gui.custom-playlist.settings.hits",
            (PlaylistSettings.getHitsRequired()-1)/9.0,v->String.valueOf((int)Math.round(v*9.0)+1),
            v->PlaylistSettings.setHitsRequired((int)Math.round(v*9.0)+1)));
        // Same mapping for a 5–60 second range: 30 s gives 25/55 ≈ 0.4545, which rounds back to
        // 30.
        this.method_37063(new CustomSlider(leftX,y0+s,colW,ROW_H,"gui.custom-playlist.settings.timer",
            (PlaylistSettings.getResetSeconds()-5)/55.0,
            v->(int)Math.round(v*55.0)+5+class_2561.method_43471("gui.custom-playlist.settings.seconds").getString(),
            v->PlaylistSettings.setResetSeconds((int)Math.round(v*55.0)+5)));
        // Volume uses the 0–1 fraction directly and shows it as a rounded percentage.
        this.method_37063(new CustomSlider(leftX,y0+s*2,colW,ROW_H,"gui.custom-playlist.settings.volume",
            PlaylistSettings.getVolume(),v->Math.round(v*100)+"%",
            v->PlaylistSettings.setVolume((float)v)));
        // Right
        this.method_37063(new ToggleButton(rightX,y0,colW,ROW_H,"gui.custom-playlist.settings.combat",
            PlaylistSettings::isCombatMusicEnabled,PlaylistSettings::toggle));
        // Places the mode buttons two rows plus 10 px below the top, leaving room for the display
        // label that render draws at one row down.
        int modeY=y0+s+10+s;
        // Three buttons and two 4 px gaps share the column. colW=182 gives (182 - 8) / 3 = 58 px
        // each, and integer division may leave a few pixels unused at the right.
        int gap=4,modeW=(colW-gap*2)/3;
        this.method_37063(new DisplayModeButton(rightX,modeY,modeW,ROW_H,"gui.custom-playlist.settings.player",PlaylistSettings.DisplayMode.PLAYER_ONLY));
        this.method_37063(new DisplayModeButton(rightX+modeW+gap,modeY,modeW,ROW_H,"gui.custom-playlist.settings.toast",PlaylistSettings.DisplayMode.TOAST_ONLY));
        this.method_37063(new DisplayModeButton(rightX+(modeW+gap)*2,modeY,modeW,ROW_H,"gui.custom-playlist.settings.both",PlaylistSettings.DisplayMode.BOTH));
        int bottomAreaY=winY+HEADER_H+(rows*(ROW_H+ROW_GAP))-ROW_GAP;
        // The save button goes one row plus spacing below the end of the three slider rows.
        int saveY=bottomAreaY+10+ROW_H+6;
        this.method_37063(new SaveButton(winX+PAD_X,saveY,winW-PAD_X*2,24));
    }

    @Override
    public void method_25394(class_332 ctx,int mx,int my,float delta){
        // Dims the whole screen first, then draws the window over it.
        ctx.method_25294(0,0,this.field_22789,this.field_22790,-1442840576);
        ctx.method_25294(winX,winY,winX+winW,winY+winH,COL_BG);
        GuiUtils.drawBorder(ctx,winX,winY,winX+winW,winY+winH,COL_BORDER);
        ctx.method_25294(winX,winY,winX+winW,winY+HEADER_H,COL_HEADER_BG);
        ctx.method_25294(winX,winY+HEADER_H-1,winX+winW,winY+HEADER_H,COL_BORDER);
        ctx.method_51439(this.field_22793,class_2561.method_43471("gui.custom-playlist.settings.title"),winX+PAD_X,winY+10,COL_WHITE,false);
        // The divider sits in the middle of the column gap, and listTop matches y0 from init.
        int dividerX=winX+PAD_X+colW+COL_GAP/2,listTop=winY+HEADER_H+6,listBot=winY+winH-BOTTOM_H;
        ctx.method_25294(dividerX,listTop,dividerX+1,listBot+BOTTOM_H-10,COL_BORDER);
        int s=ROW_H+ROW_GAP,labelY=listTop+s+2;
        int rightColX=winX+PAD_X+colW+COL_GAP;
        ctx.method_51439(this.field_22793,class_2561.method_43471("gui.custom-playlist.settings.display"),rightColX,labelY,COL_GRAY,false);
        ctx.method_25294(winX,listBot+6,winX+winW,listBot+7,COL_BORDER);
        // Called last so the widgets draw on top of the panel background.
        super.method_25394(ctx,mx,my,delta);
    }

    /**
     * Returning false keeps the game running while this screen is open.
     */
    @Override public boolean method_25421(){return false;}
}
