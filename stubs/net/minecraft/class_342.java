// Stand-in for Minecraft's TextFieldWidget: typing appends and Backspace erases, while focused.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        this.text = text;
        changed();
    }

    public void method_1863(Consumer<String> changedListener) { this.changedListener = changedListener; }

    private void changed() { if (changedListener != null) changedListener.accept(text); }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return isClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!focused) return false;
        // There is no length limit, character filter or cursor here, while Minecraft's field keeps
        // 32 characters by default, drops characters such as control codes and inserts at the
        // cursor.
        text += chr;
        changed();
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!focused || keyCode != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
            changed();
        }
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.printf("field \"%s\" at %d,%d %dx%d%s%n", text, x, y, width, height, focused ? " focused" : "");
    }
}
