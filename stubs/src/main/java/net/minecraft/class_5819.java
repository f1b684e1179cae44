// Stand-in for Minecraft's Random (intermediary class_5819); the stand-in sound system does not use it.
package net.minecraft;

public interface class_5819 {

    static class_5819 method_43047() {
        return new class_5819() {};
    }
}
