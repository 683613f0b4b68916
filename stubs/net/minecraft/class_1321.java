// Stand-in for Minecraft's TameableEntity.
package net.minecraft;

import java.util.UUID;

public class class_1321 extends class_1309 {
    private boolean tamed;
    private boolean sitting;
    private UUID owner;

    public class_1321(class_1299<?> type, class_1937 world) { super(type, world); }

    public boolean method_6181() { return tamed; }

    public UUID method_6139() { return owner; }

    /**
     * Setting an owner also sets tamed here; Minecraft keeps the two apart.
     */
    public void setOwner(UUID owner) {
        this.owner = owner;
        tamed = owner != null;
    }

    public void method_6173(boolean tamed, boolean updateAttributes) { this.tamed = tamed; }

    public void method_6179(boolean sitting) { this.sitting = sitting; }

    @Override
    public String toString() {
        return super.toString() + (tamed ? " tamed" : "") + (sitting ? " sitting" : "");
    }
}
