// Stand-in for Minecraft's Registry (intermediary class_2378): ids mapped to entries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_2378<T> {

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    /** Stand-in: a second entry under one id fails, as in the game. */
    void add(class_2960 id, T entry);

    T get(class_2960 id);

    static <T> class_2378<T> create(String name) {
        Map<class_2960, T> entries = new LinkedHashMap<>();
        return new class_2378<T>() {
            @Override
            public void add(class_2960 id, T entry) {
                if (entries.putIfAbsent(id, entry) != null)
                    throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + name);
            }

            @Override
            public T get(class_2960 id) {
                return entries.get(id);
            }
        };
    }
}
