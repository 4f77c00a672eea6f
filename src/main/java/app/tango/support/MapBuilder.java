/*
 * Both builders copy entries into a LinkedHashMap in the order they arrive and then wrap that map
 * read-only. The varargs form and the Iterable form behave the same.
 */
package app.tango.support;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds unmodifiable maps from entries, keeping their order; a later key replaces an earlier one. */
public final class MapBuilder {
    private MapBuilder() {
    }

    public static <K, V> Map.Entry<K, V> entry(K key, V value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> of(Map.Entry<? extends K, ? extends V>... entries) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Map.Entry<? extends K, ? extends V> entry : entries) {
            // When a key repeats, put keeps the key's first position but takes the later value:
            // (a,1),(b,2),(a,3) gives {a=3, b=2}.
            map.put(entry.getKey(), entry.getValue());
        }
        // The backing map is a local variable, so the returned view is the only reference to it
        // and nothing can change it afterwards.
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> toMap(Iterable<? extends Map.Entry<? extends K, ? extends V>> entries) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Map.Entry<? extends K, ? extends V> entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableMap(map);
    }
}
