package ad.analytics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class AdFilterSummary {
    /**
     * Keeps the labels whose key appears in list, in FieldLabels.labels order. List order and
     * duplicates do not matter, and unknown keys are dropped.
     */
    public static final String joinSelectedLabels(List list) {
        LinkedHashMap linkedHashMap = FieldLabels.labels;
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        for (Map.Entry entry : (Iterable<Map.Entry>) linkedHashMap.entrySet()) {
            if (list.contains(entry.getKey())) {
                linkedHashMap2.put(entry.getKey(), entry.getValue());
            }
        }
        return String.join(":", linkedHashMap2.values());
    }
}
