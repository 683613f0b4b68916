// Stand-in for Minecraft's MinecraftClient, with a scaled window of 854x480.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_1937 field_1687;
    public class_1657 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 textRenderer = new class_327();
    public class_437 currentScreen;
    public class_1132 server;
    public class_642 serverEntry;
    private final class_898 entityRenderDispatcher = new class_898();

    public static class_310 method_1551() { return INSTANCE; }

    /**
     * Screens always get 854x480 here and null stays null, while Minecraft sizes screens from the
     * window and opens the title screen when null is set without a world.
     */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this, 854, 480);
    }

    public class_1132 method_1576() { return server; }

    public class_642 method_1558() { return serverEntry; }

    public class_898 method_1561() { return entityRenderDispatcher; }
}
