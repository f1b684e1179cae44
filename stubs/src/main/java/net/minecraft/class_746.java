// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): an overlay message is printed as
// the action bar shows it, without its colour codes, when it changes.
package net.minecraft;

public class class_746 extends class_1657 {

    private String actionBar = "";

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        String shown = message.getString().replaceAll("§.", "");
        if (overlay && !shown.equals(actionBar)) System.out.println("action bar: " + shown);
        if (overlay) actionBar = shown;
    }
}
