// Stand-in for Minecraft's Window (intermediary class_1041): a fixed GUI size of 480x270.
package net.minecraft;

public final class class_1041 {

    public static final int WIDTH = 480;
    public static final int HEIGHT = 270;

    public int method_4486() {
        return WIDTH;
    }
}
