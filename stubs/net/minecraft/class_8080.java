// Stand-in for Minecraft's LimbAnimator.
package net.minecraft;

public class class_8080 {
    private float speed;

    public void method_48567(float speed) { this.speed = speed; }
}
