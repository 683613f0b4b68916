// Stand-in for Minecraft's InGameHud; the mod's mixin draws the pet HUD at the end of its render.
package net.minecraft;

public class class_329 {
    public void method_1753(class_332 context, class_9779 tickCounter) {}
}
