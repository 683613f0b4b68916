// Stand-in for Minecraft's DrawContext: prints one line per draw instead of drawing.
package net.minecraft;

public class class_332 {
    private final int width;
    private final int height;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers = new class_4597.class_4598();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    public class_4587 method_51448() { return matrices; }

    public class_4597.class_4598 method_51450() { return vertexConsumers; }

    public void method_51452() {}

    /**
     * Scissor calls do nothing here, so later draws are never clipped as they are in Minecraft.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {}

    public void method_44380() {}

    /**
     * No texture is drawn; exists only reports whether the file is found on the classpath under
     * assets.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        boolean exists = getClass().getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        System.out.printf("texture %s at %d,%d %dx%d exists=%b%n", texture, x, y, width, height, exists);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d to %d,%d color %08X%n", x1, y1, x2, y2, color);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" at %d,%d color %06X%n", text, x, y, color);
        return x + textRenderer.method_1727(text);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_51433(textRenderer, text.toString(), centerX - textRenderer.method_1727(text.toString()) / 2, y, color, true);
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        System.out.printf("tooltip \"%s\" at %d,%d%n", text, x, y);
    }
}
