// Stand-in for Minecraft's InputUtil: only the key type the mod names.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
