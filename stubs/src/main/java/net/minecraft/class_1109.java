// Stand-in for Minecraft's PositionedSoundInstance (intermediary class_1109); the stand-in sound system
// uses its id and volume.
package net.minecraft;

public class class_1109 extends class_1102 {

    public class_1109(class_2960 id, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat,
                      int repeatDelay, class_1113.class_1114 attenuationType, double x, double y, double z, boolean relative) {
        super(id, volume);
    }
}
