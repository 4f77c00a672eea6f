/*
 * Keeps one string in SharedPreferences under the key given at creation. accept writes it with
 * apply, and getToken reads it back with null as the default, wrapped by
 * isSubclassErrorHandlingOn.BuildConfig. create passes one instance as both writer and reader to
 * ConvertingStore with a serializer and a deserializer, so callers handle typed values while this
 * class only sees strings.
 */
package app.tango.protection;

import android.content.SharedPreferences;

public final class TokenStore implements com.welrorel.protection.functional.Receiver<String>, com.welrorel.protection.functional.setSubclassErrorHandlingOn<com.welrorel.protection.functional.isSubclassErrorHandlingOn<String>> {
    // Opaque counters updated on every call; their parity picks between the normal path and a throwing one.
    private static int stepCounter;
    private static int stepIndex = 1;
    private final String key;
    private final SharedPreferences preferences;

    /**
     * Private, so instances come only from create.
     */
    private TokenStore(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public final void accept(String value) {
        int i = stepCounter;
        // The bit expression equals stepCounter + 99: for 5, 5 ^ 99 is 102, (5 & 99) << 1 is 2,
        // and 102 + 2 is 104.
        int step = (i & ~99 | ~i & 99) - ~-(-((i & 99) << 1)) - 1;
        stepIndex = step % 128;
        int parity = step % 2;
        saveValue(value);
        if (parity == 0) {
            int trap = 20 / 0;
        }
    }

    @Override
    public final com.welrorel.protection.functional.isSubclassErrorHandlingOn<String> getToken() {
        int i = stepCounter;
        // Equals stepCounter + 107, by the identity a + b = 2(a | b) - (a ^ b).
        int step = ((i | 107) << 1) - (i ^ 107);
        stepIndex = step % 128;
        if (step % 2 == 0) {
            loadValue();
            throw null;
        }
        com.welrorel.protection.functional.isSubclassErrorHandlingOn<String> value = loadValue();
        int current = stepIndex;
        int mixed = current & ~103 | ~current & 103;
        int carry = (current & 103) << 1;
        // mixed plus carry is current + 103, so this stores (stepIndex + 103) % 128.
        stepCounter = (((mixed | carry) << 1) - (carry ^ mixed)) % 128;
        return value;
    }

    private void saveValue(String value) {
        int current = stepIndex;
        int common = current & 57;
        // Equals stepIndex + 57, by the same identity as in getToken.
        int step = ((current ^ 57 | common) << 1) - ((current | 57) & ~common);
        stepCounter = step % 128;
        if (step % 2 != 0) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after sees the new value.
            this.preferences.edit().putString(this.key, value).apply();
            throw null;
        }
        this.preferences.edit().putString(this.key, value).apply();
    }

    private com.welrorel.protection.functional.isSubclassErrorHandlingOn<String> loadValue() {
        int current = stepIndex;
        int step = (current ^ 44) + ((current & 44) << 1);
        // step is stepIndex + 44, and ~step + 2 * step is step - 1, so this stores (stepIndex +
        // 43) % 128.
        stepCounter = (~step + (step << 1)) % 128;
        // A missing key yields null, which is handed to BuildConfig as is.
        com.welrorel.protection.functional.isSubclassErrorHandlingOn<String> value = com.welrorel.protection.functional.isSubclassErrorHandlingOn.BuildConfig(this.preferences.getString(this.key, null));
        int next = stepIndex;
        int nextStep = ((next | 98) << 1) - (next ^ 98) - 1;
        stepCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 99 / 0;
        }
        return value;
    }

    public static <T> ConvertingStore<T, String, String> create(SharedPreferences preferences, com.welrorel.protection.functional.access$100<T, String> serializer, com.welrorel.protection.functional.access$100<String, com.welrorel.protection.functional.isSubclassErrorHandlingOn<T>> deserializer, String key) {
        TokenStore store = new TokenStore(preferences, key);
        // The same store is passed as both reader and writer. The serializer turns values into
        // strings before saving, and the deserializer turns stored strings back into optional
        // values.
        ConvertingStore convertingStore = new ConvertingStore<>(store, store, serializer, deserializer);
        int current = stepIndex;
        int common = current & 3;
        int combined = -(-(current ^ 3 | common));
        // common plus combined is (stepIndex & 3) + (stepIndex | 3), which equals stepIndex + 3.
        int step = (common & combined) + (combined | common);
        stepCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return convertingStore;
    }
}
