// Stand-in for Minecraft's ParrotEntity.
package net.minecraft;

public class class_1453 extends class_1321 {
    /**
     * A plain string here, not Minecraft's enum.
     */
    private String variant = "red_blue";

    public class_1453(class_1299<?> type, class_1937 world) { super(type, world); }

    public String method_6584() { return variant; }

    public void method_47848(String variant) { this.variant = variant; }

    @Override
    public String toString() { return super.toString() + " variant=" + variant; }
}
