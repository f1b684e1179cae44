package playlist;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class GuiUtils {

    /**
     * Draws a 1 px outline just inside the rectangle from (x1, y1) to (x2, y2).
     */
    public static void drawBorder(class_332 ctx, int x1, int y1, int x2, int y2, int color) {
        ctx.method_25294(x1, y1, x2, y1 + 1, color);
        ctx.method_25294(x1, y2 - 1, x2, y2, color);
        ctx.method_25294(x1, y1 + 1, x1 + 1, y2 - 1, color);
        ctx.method_25294(x2 - 1, y1 + 1, x2, y2 - 1, color);
    }
}
