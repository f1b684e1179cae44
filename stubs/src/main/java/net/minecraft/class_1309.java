// Stand-in for Minecraft's LivingEntity (intermediary class_1309): health from 0 to 20, alive above 0.
package net.minecraft;

public abstract class class_1309 extends class_1297 {

    private float health = 20;

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(20, health));
    }

    @Override
    public boolean method_5805() {
        return health > 0;
    }
}
