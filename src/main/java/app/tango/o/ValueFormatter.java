/*
 * Turns a model value into JSON text by recursion. An isSubclassErrorHandlingOn is unwrapped
 * through ErrorHandler() and formatted as what it holds, and null becomes JSON null. Numbers,
 * booleans, text, enums and Locale values become strings, maps become objects with text keys, and
 * iterables and arrays become arrays. Any other object becomes an object of its public instance
 * fields. JSON and reflection failures are rethrown as IllegalStateException.
 */
package app.tango.o;

import com.welrorel.protection.functional.isSubclassErrorHandlingOn;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a value of the client's model as JSON text: a value holder as an object of its public
 * fields, a missing value as null.
 */
final class ValueFormatter {
    private ValueFormatter() {
    }

    static String format(Object value) {
        // A lone null gives the text "null".
        return String.valueOf(toJson(value));
    }

    private static Object toJson(Object value) {
        try {
            if (value instanceof isSubclassErrorHandlingOn) {
                // The unwrapped content goes through the same rules, including the null check just
                // below.
                return toJson(((isSubclassErrorHandlingOn<?>) value).ErrorHandler());
            }
            if (value == null) {
                return JSONObject.NULL;
            }
            // Scalars are written as strings, so 3 becomes "3" and true becomes "true", not a JSON
            // number or boolean.
            if (value instanceof Number || value instanceof Boolean || value instanceof CharSequence
                    || value instanceof Enum || value.getClass().getName().startsWith("java.util.Locale")) {
                return value.toString();
            }
            if (value instanceof Map) {
                JSONObject object = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    // Keys go through String.valueOf, so a null key becomes "null", and keys with
                    // the same text overwrite one another.
                    object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                }
                return object;
            }
            if (value instanceof Iterable) {
                JSONArray array = new JSONArray();
                for (Object element : (Iterable<?>) value) {
                    array.put(toJson(element));
                }
                return array;
            }
            // Arrays are read through reflection, so primitive arrays such as int[] are handled as
            // well as object arrays.
            if (value.getClass().isArray()) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < Array.getLength(value); i++) {
                    array.put(toJson(Array.get(value, i)));
                }
                return array;
            }
            JSONObject object = new JSONObject();
            // getFields lists public fields, inherited ones included. Static fields are left out
            // so only instance state is written.
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    object.put(field.getName(), toJson(field.get(value)));
                }
            }
            return object;
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
