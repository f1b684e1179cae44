// Stand-in for Minecraft's AbstractParentElement (intermediary class_362): a press goes to the children in
// order, and the first child that takes it gets the drag and the release, as in the game.
package net.minecraft;

import java.util.List;

public abstract class class_362 implements class_364 {

    private class_364 focused;
    private boolean dragging;

    public abstract List<? extends class_364> children();

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children()) {
            if (child.method_25402(mouseX, mouseY, button)) {
                focused = child;
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return focused != null && dragging && button == 0 && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) dragging = false;
        return focused != null && focused.method_25406(mouseX, mouseY, button);
    }
}
