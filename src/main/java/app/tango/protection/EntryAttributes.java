/*
 * Turns an AttributeProvider's map into an Attributes value: each entry is converted through
 * EntryConverter.INSTANCE and the results are loaded into a new AttributeBuilder. convertEntry
 * exposes mapEntry, which rekeys an entry by the values field of its key. state and step are
 * mod-128 counters updated along the way.
 */
package app.tango.protection;

import java.util.Map;

public final class EntryAttributes {
    private static int state;
    private static int step = 1;

    public static Map.Entry convertEntry(Map.Entry entry) {
        return mapEntry(entry);
    }

    public static Attributes build(AttributeProvider provider) {
        state = (step + 17) % 128;
        Attributes attributes = AttributeBuilder.create()
                .putAll(com.welrorel.protection.functional.createDefaultErrorHandlerMap.getToken(EntryConverter.INSTANCE,
                provider.asMap().entrySet())).build();
        int current = state;
        // (current & 0x78) + (current | 0x78) equals current + 0x78, so step becomes (state + 119)
        // % 128; for example, state 10 gives 1.
        step = ((current & 0x78) + (current | 0x78) - 1) % 128;
        return attributes;
    }

    private static Map.Entry mapEntry(Map.Entry entry) {
        int current = state;
        int masked = current & 0x6f;
        int mixed = current ^ 0x6f | masked;
        // masked is a subset of mixed, which equals current | 0x6f, so this sums to current + 111
        // before % 128; for example, state 20 gives 3.
        step = ((masked & mixed) + (mixed | masked)) % 128;
        // The key must be of the cast type, or a ClassCastException is thrown; the value is
        // carried over as is.
        Map.Entry result = EntryFactory.create(((com.welrorel.protection.model.access$100) entry.getKey()).values,
                entry.getValue());
        int next = state + 69;
        step = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }
}
