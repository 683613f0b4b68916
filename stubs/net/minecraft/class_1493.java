// Stand-in for Minecraft's WolfEntity: the collar colour lives in the data tracker.
package net.minecraft;

public class class_1493 extends class_1321 {
    private static final class_2940<Integer> field_6950 = new class_2940<>();
    /**
     * The variant is a plain id string here; Minecraft holds a registry entry.
     */
    private String variant = "minecraft:pale";

    public class_1493(class_1299<?> type, class_1937 world) {
        super(type, world);
        method_5841().method_12778(field_6950, 14);
    }

    public class_1799 method_56676() { return getEquippedStack(class_1304.field_48824); }

    public void method_56678(class_1799 stack) { method_5673(class_1304.field_48824, stack); }

    public String method_58062() { return variant; }

    public void method_58063(String variant) { this.variant = variant; }

    public class_1767 method_6713() { return new class_1767(method_5841().method_12789(field_6950)); }

    public void setCollarColor(class_1767 color) {
        method_5841().method_12778(field_6950, color.method_7789());
    }

    @Override
    public String toString() {
        return super.toString() + " variant=" + variant + " collar=" + method_6713().method_7789() + " armor=" + method_56676();
    }
}
