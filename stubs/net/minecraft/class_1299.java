// Stand-in for Minecraft's EntityType: the pet types the stand-in game spawns by name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1299<T extends class_1297> {
    public static final Map<String, class_1299<?>> BY_NAME = new HashMap<>();
    public static final class_1299<class_1451> field_16281 = register(new class_1299<>("cat", class_1451::new, 10, 0.35F));

    static {
        register(new class_1299<>("wolf", class_1493::new, 40, 0.68F));
        register(new class_1299<>("parrot", class_1453::new, 6, 0.54F));
    }

    public final String name;
    public final float maxHealth;
    public final float eyeHeight;
    private final Factory<T> factory;

    public class_1299(String name, Factory<T> factory, float maxHealth, float eyeHeight) {
        this.name = name;
        this.factory = factory;
        this.maxHealth = maxHealth;
        this.eyeHeight = eyeHeight;
    }

    private static <T extends class_1297> class_1299<T> register(class_1299<T> type) {
        BY_NAME.put(type.name, type);
        return type;
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }

    public interface Factory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
