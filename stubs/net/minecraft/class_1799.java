// Stand-in for Minecraft's ItemStack: an item name and its damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("air", 0, 0);
    private final String item;
    private final int maxDamage;
    private final int damage;

    public class_1799(String item, int maxDamage, int damage) {
        this.item = item;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    /**
     * Only the shared empty instance is empty here; Minecraft also checks for air and the count.
     */
    public boolean method_7960() { return this == field_8037; }

    public boolean method_7963() { return maxDamage > 0; }

    public int method_7936() { return maxDamage; }

    public int method_7919() { return damage; }

    public class_1799 method_7972() { return method_7960() ? this : new class_1799(item, maxDamage, damage); }

    @Override
    public String toString() {
        return method_7960() ? "none" : item + " " + (maxDamage - damage) + "/" + maxDamage;
    }
}
