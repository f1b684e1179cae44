// Stand-in for Minecraft's Entity (intermediary class_1297).
package net.minecraft;

public abstract class class_1297 {

    public boolean method_5805() {
        return true;
    }
}
