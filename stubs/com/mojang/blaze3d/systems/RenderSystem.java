// Stand-in for Minecraft's RenderSystem; the printing renderer has no blend state.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() {}

    public static void disableBlend() {}
}
