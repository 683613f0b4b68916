// Stand-in for Minecraft's DiffuseLighting; the printing renderer has no lights.
package net.minecraft;

public class class_308 {
    public static void method_24211() {}
}
