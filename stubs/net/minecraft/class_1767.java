// Stand-in for Minecraft's DyeColor, by its id.
package net.minecraft;

public record class_1767(int method_7789) {}
