// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public float field_6283;
    public float field_6241;
    public final class_8080 field_42108 = new class_8080();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        health = type.maxHealth;
    }

    public float method_6032() { return health; }

    /**
     * Max health is fixed by the type here; Minecraft reads the max-health attribute.
     */
    public float method_6063() { return method_5864().maxHealth; }

    public void setHealth(float health) { this.health = health; }

    @Override
    public boolean method_5805() { return health > 0; }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 getEquippedStack(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    @Override
    public String toString() { return super.toString() + " health=" + health + "/" + method_6063(); }
}
