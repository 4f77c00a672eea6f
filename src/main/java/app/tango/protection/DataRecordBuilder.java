/*
 * Wraps a JSONObject so entries are added by chained calls. putAll adds entries in iteration
 * order, so a later duplicate key replaces an earlier one.
 */
package app.tango.protection;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds a JSON object; each put adds to this builder and returns it. */
public final class DataRecordBuilder {
    private final JSONObject record = new JSONObject();

    private DataRecordBuilder() {
    }

    public static DataRecordBuilder create() {
        return new DataRecordBuilder();
    }

    public DataRecordBuilder put(String key, Object value) {
        try {
            // JSONObject.put rejects non-finite numbers, and a null value removes the key. The
            // checked exception is rethrown unchecked.
            record.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public DataRecordBuilder putAll(Iterable<? extends Map.Entry<String, ?>> entries) {
        for (Map.Entry<String, ?> entry : entries) {
            put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * The live object is returned, so later puts still change what the caller holds.
     */
    public JSONObject build() {
        return record;
    }
}
