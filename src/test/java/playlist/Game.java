package playlist;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.client.main.Main;

/** The mod started by the stand-in host from the test class path, once per test JVM, and driven by its commands. */
final class Game {

    static final Path DIR;
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static class_310 client;

    static {
        try {
            DIR = Files.createTempDirectory("game");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static void start() throws Exception {
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        client = Main.start(DIR, List.of(Game.class.getClassLoader()));
    }

    /** Runs the commands and returns what the game printed meanwhile. */
    static String run(String... commands) {
        OUT.reset();
        for (String command : commands) Main.command(client, command);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** Left press and release on the centre of a widget of the open screen. */
    static String click(int child) {
        class_339 widget = (class_339) client.currentScreen.children().get(child);
        int x = widget.method_46426() + widget.method_25368() / 2, y = widget.method_46427() + widget.method_25364() / 2;
        return run("click " + x + " " + y, "release " + x + " " + y);
    }

    /** Draws a frame as a shot does; returns each text and texture drawn. */
    static List<String> draw() {
        List<String> drawn = new ArrayList<>();
        class_332 context = new class_332(new BufferedImage(class_1041.WIDTH, class_1041.HEIGHT, BufferedImage.TYPE_INT_ARGB)) {
            @Override
            public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
                drawn.add(text.getString());
            }

            @Override
            public void method_25290(RenderPipeline pipeline, class_2960 sprite, int x, int y, float u, float v, int w, int h, int tw, int th) {
                drawn.add(sprite.toString());
            }
        };
        Main.draw(client, context);
        return drawn;
    }
}
