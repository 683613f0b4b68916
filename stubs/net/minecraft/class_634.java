// Stand-in for Minecraft's ClientPlayNetworkHandler; the stand-in game has no network.
package net.minecraft;

public class class_634 {}
