// Stand-in for Minecraft's DrawContext (intermediary class_332): draws into an image, with alpha, and text
// without shadow; textures come from the loaded mods' assets, and a missing one is the game's magenta and
// black square.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.main.Main;

public class class_332 {

    private static final Map<class_2960, BufferedImage> TEXTURES = new HashMap<>();
    private static final BufferedImage MISSING = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);

    static {
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++)
                MISSING.setRGB(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
    }

    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        graphics = image.createGraphics();
        graphics.setFont(class_327.FONT);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, y + graphics.getFontMetrics().getAscent() - 1);
    }

    /**
     * The pipeline argument is ignored here. The game uses it to pick the shader and blending, but
     * this stub always draws with plain alpha compositing.
     */
    public void method_25290(RenderPipeline pipeline, class_2960 sprite, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage texture = TEXTURES.computeIfAbsent(sprite, class_332::load);
        float sx = (float) texture.getWidth() / textureWidth, sy = (float) texture.getHeight() / textureHeight;
        graphics.drawImage(texture, x, y, x + width, y + height,
                (int) (u * sx), (int) (v * sy), (int) ((u + width) * sx), (int) ((v + height) * sy), null);
    }

    private static BufferedImage load(class_2960 sprite) {
        try (InputStream in = Main.resource(sprite)) {
            if (in != null) return ImageIO.read(in);
        } catch (IOException e) {
            Main.LOGGER.warn("Failed to load texture {}", sprite, e);
        }
        Main.LOGGER.warn("Missing texture {}", sprite);
        return MISSING;
    }
}
