// Stand-in for Minecraft's KeyBinding (intermediary class_304): each press of its key is queued until
// wasPressed takes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {

    /** Stand-in: the bindings registered through Fabric API, as the controls screen lists them. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    public final String translationKey;
    public final String category;
    public final class_3675.class_306 boundKey;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.boundKey = type.method_1447(code);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public static void method_1420(class_3675.class_306 key) {
        for (class_304 binding : REGISTERED)
            if (binding.boundKey.type == key.type && binding.boundKey.code == key.code) binding.timesPressed++;
    }
}
