// Stand-in for Minecraft's Entity: plain state that the stand-in game sets.
package net.minecraft;

import java.util.Random;
import java.util.UUID;

public class class_1297 {
    // Seeded, so that a run of the same commands gives its entities the same UUIDs.
    private static final Random UUIDS = new Random(0);
    private final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = new UUID(UUIDS.nextLong(), UUIDS.nextLong());
    private final class_2945 dataTracker = new class_2945();
    private class_2561 customName;
    private double x, y = 64, z;
    private float yaw;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public UUID method_5667() { return uuid; }

    /**
     * Every entity counts as alive here; Minecraft's Entity stays alive until it is removed.
     */
    public boolean method_5805() { return true; }

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_37908() { return world; }

    public class_2945 method_5841() { return dataTracker; }

    public void method_5665(class_2561 name) { customName = name; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public float method_5751() { return type.eyeHeight; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * This is a zero-size box at the position; Minecraft sizes the box from the entity's
     * dimensions.
     */
    public class_238 method_5829() { return new class_238(x, y, z, x, y, z); }

    @Override
    public String toString() { return type.name + (customName == null ? "" : " name=" + customName); }
}
