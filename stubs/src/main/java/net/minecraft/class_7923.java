// Stand-in for Minecraft's Registries (intermediary class_7923): the sound-event registry.
package net.minecraft;

public class class_7923 {

    public static final class_2378<class_3414> field_41172 = class_2378.create("sound_event");
}
