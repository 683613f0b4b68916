// Stand-in for Minecraft's PlayerEntity: messages are printed.
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1657(class_1937 world) { super(new class_1299<>("player", null, 20, 1.62F), world); }

    public void method_7353(class_2561 message, boolean overlay) {
        // Printed here, not shown in game.
        System.out.println((overlay ? "action bar: " : "chat: ") + message);
    }
}
