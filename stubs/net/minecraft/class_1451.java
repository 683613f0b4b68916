// Stand-in for Minecraft's CatEntity: the collar colour lives in the data tracker.
package net.minecraft;

public class class_1451 extends class_1321 {
    private static final class_2940<Integer> field_16285 = new class_2940<>();
    /**
     * The variant is a plain id string here; Minecraft holds a registry entry.
     */
    private String variant = "minecraft:tabby";

    public class_1451(class_1299<?> type, class_1937 world) {
        super(type, world);
        method_5841().method_12778(field_16285, 14);
    }

    public String method_47843() { return variant; }

    public void method_47842(String variant) { this.variant = variant; }

    public class_1767 method_16096() { return new class_1767(method_5841().method_12789(field_16285)); }

    public void setCollarColor(class_1767 color) {
        method_5841().method_12778(field_16285, color.method_7789());
    }

    @Override
    public String toString() {
        return super.toString() + " variant=" + variant + " collar=" + method_16096().method_7789();
    }
}
