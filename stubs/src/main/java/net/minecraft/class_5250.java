// Stand-in for Minecraft's MutableText (intermediary class_5250): a translatable text resolves through
// the en_us.json of the loaded mods, and an unknown key shows the key, as in the game.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_5250 implements class_2561 {

    private final String content;
    private final boolean translatable;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        return translatable ? Main.LANGUAGE.getOrDefault(content, content) : content;
    }
}
