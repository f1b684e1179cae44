// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the player, the open screen, the
// sound manager, the window and the text renderer. Each screen opened or closed is printed.
package net.minecraft;

public class class_310 {

    private static class_310 instance;

    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;
    private final class_1144 soundManager = new class_1144();
    private final class_1041 window = new class_1041();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.method_25423(this, class_1041.WIDTH, class_1041.HEIGHT);
        System.out.println(screen == null ? "screen: closed" : "screen: " + screen.title.getString());
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1041 method_22683() {
        return window;
    }
}
