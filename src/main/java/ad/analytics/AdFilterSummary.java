package ad.analytics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class AdFilterSummary {
    /**
     * Keeps the labels whose key appears in selectedKeys, in FieldLabels.labels order. Their order and
     * duplicates do not matter, and unknown keys are dropped.
     */
    public static final String joinSelectedLabels(List selectedKeys) {
        LinkedHashMap labels = FieldLabels.labels;
        LinkedHashMap selectedLabels = new LinkedHashMap();
        for (Map.Entry entry : (Iterable<Map.Entry>) labels.entrySet()) {
            if (selectedKeys.contains(entry.getKey())) {
                selectedLabels.put(entry.getKey(), entry.getValue());
            }
        }
        return String.join(":", selectedLabels.values());
    }
}
