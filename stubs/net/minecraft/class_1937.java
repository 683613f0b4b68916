// Stand-in for Minecraft's World and ClientWorld: the loaded entities of one dimension.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    private final class_5321<class_1937> registryKey;

    public class_1937(class_2960 dimension) { this.registryKey = new class_5321<>(dimension); }

    public class_5321<class_1937> method_27983() { return registryKey; }

    public Iterable<class_1297> method_18112() { return entities; }

    public int method_18120() { return entities.size(); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && box.intersects(entity.method_5829()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
