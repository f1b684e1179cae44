// Stand-in for Minecraft's AbstractSoundInstance (intermediary class_1102).
package net.minecraft;

public abstract class class_1102 implements class_1113 {

    protected final class_2960 id;
    protected final float volume;

    protected class_1102(class_2960 id, float volume) {
        this.id = id;
        this.volume = volume;
    }

    @Override
    public class_2960 getId() {
        return id;
    }

    @Override
    public float getVolume() {
        // Minecraft scales this by the sound's own volume; this stub does not.
        return volume;
    }
}
