// Stand-in for Minecraft's client start: it is not the game. It loads the mods, calls their entrypoints as
// Fabric does, puts a player in a client world, then reads commands, one a line, from standard input.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1041;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public class Main {

    public static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    public static Path gameDir = Path.of("");
    /** en_us.json of the loaded mods. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    /** Sound event id to sound file id, from the loaded mods' sounds.json. */
    public static final Map<class_2960, class_2960> SOUNDS = new HashMap<>();
    private static final List<ClassLoader> MODS = new ArrayList<>();

    private static final class_638 world = new class_638();
    private static class_1309 mob;
    private static float pendingDamage;
    private static int mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        Path dir = Path.of("");
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--gameDir")) dir = Path.of(args[i + 1]);
        List<ClassLoader> mods = new ArrayList<>();
        File[] jars = dir.resolve("mods").toFile().listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars)
            mods.add(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Main.class.getClassLoader()));
        class_310 client = start(dir, mods);
        for (class_304 key : class_304.REGISTERED)
            System.out.println("controls: " + class_2561.method_43471(key.category).getString() + " / "
                    + class_2561.method_43471(key.translationKey).getString() + " = " + (char) key.boundKey.code);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) command(client, line.trim());
    }

    /** Loads each mod's fabric.mod.json, language and sounds from its class loader, calls every main, then every client entrypoint. */
    public static class_310 start(Path dir, List<ClassLoader> mods) throws Exception {
        System.setProperty("java.awt.headless", "true");
        gameDir = dir;
        class_310 client = new class_310();
        List<JsonObject> entrypoints = new ArrayList<>();
        for (ClassLoader mod : mods) {
            JsonObject meta = json(mod.getResourceAsStream("fabric.mod.json"));
            String id = meta.get("id").getAsString();
            MODS.add(mod);
            JsonObject lang = json(mod.getResourceAsStream("assets/" + id + "/lang/en_us.json"));
            if (lang != null) lang.entrySet().forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            JsonObject sounds = json(mod.getResourceAsStream("assets/" + id + "/sounds.json"));
            if (sounds != null) sounds.entrySet().forEach(e -> {
                // Only the first listed sound is kept. The game picks one of the listed sounds
                // each time the event plays.
                JsonElement first = e.getValue().getAsJsonObject().getAsJsonArray("sounds").get(0);
                String name = first.isJsonObject() ? first.getAsJsonObject().get("name").getAsString() : first.getAsString();
                String[] parts = name.split(":", 2);
                SOUNDS.put(class_2960.method_60655(id, e.getKey()), class_2960.method_60655(parts[0], parts[1]));
            });
            entrypoints.add(meta.getAsJsonObject("entrypoints"));
            LOGGER.info("Loaded mod {} {}", id, meta.get("version").getAsString());
        }
        for (String side : new String[] {"main", "client"}) {
            for (int i = 0; i < mods.size(); i++) {
                if (entrypoints.get(i) == null || !entrypoints.get(i).has(side)) continue;
                for (JsonElement name : entrypoints.get(i).getAsJsonArray(side)) {
                    Object entrypoint = Class.forName(name.getAsString(), true, mods.get(i)).getDeclaredConstructor().newInstance();
                    if (side.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
        client.field_1724 = new class_746();
        return client;
    }

    private static JsonObject json(InputStream in) throws IOException {
        if (in == null) return null;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** A file under assets/ of the loaded mods, or null. */
    public static InputStream resource(class_2960 id) {
        for (ClassLoader mod : MODS) {
            InputStream in = mod.getResourceAsStream("assets/" + id.method_12836() + "/" + id.method_12832());
            if (in != null) return in;
        }
        return null;
    }

    /** One command; an unknown or malformed one is answered with a line, and the game goes on. */
    public static void command(class_310 client, String line) {
        String[] words = line.split("\\s+");
        Runnable action;
        try {
            action = switch (words[0]) {
                case "key" -> {
                    if (words[1].length() != 1 || !Character.isLetterOrDigit(words[1].charAt(0))) throw new IllegalArgumentException();
                    class_3675.class_306 key = class_3675.class_307.field_1668.method_1447(Character.toUpperCase(words[1].charAt(0)));
                    yield () -> {
                        if (client.currentScreen == null) class_304.method_1420(key);
                    };
                }
                case "tick" -> {
                    int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    yield () -> tick(client, count);
                }
                case "attack" -> {
                    float damage = Float.parseFloat(words[1]);
                    yield () -> attack(client, damage);
                }
                case "die" -> () -> client.field_1724.method_6033(0);
                // Health goes back up on the same player object. In the game, respawning replaces
                // the client player with a new one, so state kept on the player carries over here
                // but not there.
                case "respawn" -> () -> client.field_1724.method_6033(20);
                case "click", "drag", "release" -> {
                    int x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]);
                    yield () -> mouse(client, words[0], x, y);
                }
                case "scroll" -> {
                    double amount = Double.parseDouble(words[1]);
                    yield () -> {
                        if (client.currentScreen != null) client.currentScreen.method_25401(mouseX, mouseY, 0, amount);
                    };
                }
                case "esc" -> () -> {
                    if (client.currentScreen != null) client.currentScreen.method_25419();
                };
                case "shot" -> {
                    File file = new File(words[1]);
                    yield () -> shot(client, file);
                }
                default -> () -> System.out.println("Unknown command: " + line);
            };
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            System.out.println("Malformed command: " + line);
            return;
        }
        action.run();
    }

    /** Twenty ticks a second in real time: pending damage lands, then END_CLIENT_TICK fires. */
    private static void tick(class_310 client, int count) {
        long next = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            // The game keeps running client ticks, and so END_CLIENT_TICK, while a pausing screen
            // is open. Here the remaining ticks of the count are dropped instead.
            if (client.currentScreen != null && client.currentScreen.method_25421()) return;
            if (pendingDamage > 0) mob.method_6033(mob.method_6032() - pendingDamage);
            pendingDamage = 0;
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            next += 50;
            try {
                Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The player hits a 20-health mob (a new one once it has died); the damage lands on the next tick. */
    private static void attack(class_310 client, float damage) {
        if (mob == null || !mob.method_5805()) mob = new class_1309() {};
        if (AttackEntityCallback.EVENT.invoker().interact(client.field_1724, world, class_1268.field_5808, mob, null) == class_1269.field_5811)
            pendingDamage += damage;
    }

    private static void mouse(class_310 client, String action, int x, int y) {
        int dx = x - mouseX, dy = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (client.currentScreen == null) return;
        switch (action) {
            case "click" -> client.currentScreen.method_25402(x, y, 0);
            case "drag" -> client.currentScreen.method_25403(x, y, 0, dx, dy);
            default -> client.currentScreen.method_25406(x, y, 0);
        }
    }

    /** The HUD, then the open screen, as a frame draws them. */
    public static void draw(class_310 client, class_332 context) {
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        if (client.currentScreen != null) client.currentScreen.method_25394(context, mouseX, mouseY, 0);
    }

    /** The HUD over a plain world, then the open screen, into a PNG. */
    private static void shot(class_310 client, File file) {
        BufferedImage image = new BufferedImage(class_1041.WIDTH, class_1041.HEIGHT, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image);
        context.method_25294(0, 0, class_1041.WIDTH, class_1041.HEIGHT, 0xFF5A7DA8);
        context.method_25294(0, class_1041.HEIGHT / 2, class_1041.WIDTH, class_1041.HEIGHT, 0xFF4E7A3A);
        draw(client, context);
        try {
            ImageIO.write(image, "png", file);
            System.out.println("screenshot: " + file);
        } catch (IOException e) {
            System.out.println("Cannot write " + file + ": " + e.getMessage());
        }
    }
}
