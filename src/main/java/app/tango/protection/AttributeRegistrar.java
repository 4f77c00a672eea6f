/*
 * Fills a DataRecordBuilder with entries whose keys are strings decoded at run time. register goes
 * through addSource, and create works directly; each decodes a key with decode, interns it and
 * stores a value taken from its argument under that key. create also hands the builder, wrapped in
 * an AttributeSource, to the target's callback before returning the builder's JSON. decode
 * rebuilds text from the shared cipherTable in a fixed order: table mapping, an optional chained
 * per-character transform, a left rotation, a reversal and a subtraction. Helper methods are
 * called by reflection and cached in ReflectionCache.methodCache.
 */
package app.tango.protection;

import app.tango.runtime.ReflectionCache;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public final class AttributeRegistrar {
    /**
     * decodeState and decodeStep are counters that decode advances; each update is reduced with %
     * 128, so they stay in 0..127 after the first update.
     */
    private static int decodeState;
    private static int decodeStep = 1;
    /**
     * callState and callStep are the matching counters for register, addSource and create, also
     * reduced with % 128 on each update.
     */
    private static int callState = 1;
    private static int callStep;
    /**
     * Source characters for decode; each is passed through a reflective mapping, and then a window
     * of the mapped copy becomes the decoded text.
     */
    private static char[] cipherTable = {};

    /**
     * Updates callState from callStep, then leaves the actual insertion to addSource.
     */
    public static void register(DataRecordBuilder builder, com.welrorel.protection.model.accept source) {
        int i = callStep + 57;
        callState = i % 128;
        int parity = i % 2;
        addSource(builder, source);
        if (parity == 0) {
            int unused = 89 / 0;
        }
    }

    // Decodes an obfuscated string from the cipher table and stores it in out[0].
    private static void decode(boolean reverse, String flagText, int[] params, Object[] out) {
        // The whole body sits in one try, so any throwable, checked or not, leaves through
        // sneakyThrow unchanged.
        try {
            // flagText becomes one byte per char via ISO-8859-1; a null flagText leaves flags
            // null, which skips the per-position transform below.
            byte[] flags = (byte[]) (flagText != null ? flagText.getBytes("ISO-8859-1") : flagText);
            DecodeCursor cursor = new DecodeCursor();
            // params is read as offset, length, shift and rotation in that order; shift is read
            // again as params[2] in the final loop.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = cipherTable;
            // When the table is present, every char is replaced by the result of a one-int static
            // method; the mapped copy is used from here on and the shared table is left unchanged.
            if (table != null) {
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    decodeStep = (decodeState + 29) % 128;
                    char c = table[index];
                    char charValue;
                    try {
                        Object[] args = {(int) c};
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        // The method is looked up once and stored in the shared cache under this
                        // key, so later characters and later calls reuse it.
                        Object method = cache.get(76239099);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(18 - TextUtils.indexOf("", '0', 0),
                                    TextUtils.indexOf("", '0') + 1652, (char) (8182 - Color.argb(0, 0, 0, 0))))
                                    .getMethod("", int.class);
                            cache.put(76239099, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // invoke wraps the target's exception in another one; rethrowing getCause
                        // passes the method's own failure up instead of the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[index] = charValue;
                }
                table = mapped;
            }
            char[] chars = new char[length];
            // Takes length chars starting at offset; for example, offset 2 and length 3 copy
            // table[2], table[3] and table[4].
            System.arraycopy(table, offset, chars, 0, length);
            if (flags != null) {
                char[] decoded = new char[length];
                // cursor.index drives this loop. previous starts as '\0' and then holds the last
                // decoded char, so each output depends on the one before it.
                cursor.index = 0;
                decodeState = (decodeStep + 57) % 128;
                char previous = '\0';
                while (true) {
                    int position = cursor.index;
                    if (position < length) {
                        // A flag byte of 1 selects one two-int transform, and any other byte
                        // selects a different one; both take the current char and the previous
                        // decoded char.
                        if (flags[position] == 1) {
                            int step = decodeState + 111;
                            decodeStep = step % 128;
                            if (step % 2 == 0) {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                                    Object method = cache.get(76805615);
                                    if (method == null) {
                                        int classIndex = TextUtils.indexOf("", "", 0) + 19;
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        Class cipherClass = (Class) ReflectionCache.loadClass(classIndex,
                                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                                + 1422, (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 7168));
                                        Class[] paramTypes = new Class[2];
                                        paramTypes[1] = paramTypes[0] = int.class;
                                        method = cipherClass.getMethod("", paramTypes);
                                        cache.put(76805615, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                decoded[position] = charValue;
                                throw null;
                            }
                            // Both lookups for this transform use cache key 76805615, so whichever
                            // branch resolves it first fills the cache for the other.
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map<Integer, Object> cache = ReflectionCache.methodCache;
                                Object method = cache.get(76805615);
                                if (method == null) {
                                    Class cipherClass = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0,
                                            0) + 20, 1423 - Color.red(0),
                                            (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 7168));
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    method = cipherClass.getMethod("", paramTypes);
                                    cache.put(76805615, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[position] = charValue;
                        } else {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map<Integer, Object> cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1999664948);
                                if (method == null) {
                                    Class cipherClass = (Class) ReflectionCache.loadClass(48 - TextUtils.indexOf("", ""),
                                            2035 - Gravity.getAbsoluteGravity(0, 0),
                                            (char) (TextUtils.indexOf("", '0', 0) + 1));
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    method = cipherClass.getMethod("", paramTypes);
                                    cache.put(-1999664948, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decoded[position] = charValue;
                        }
                        // previous is read back from decoded at the current index before the
                        // cursor moves.
                        previous = decoded[cursor.index];
                        // Advances the cursor to the next position.
                        try {
                            // The while loop has no other normal exit than position reaching
                            // length, so it depends on this call changing cursor.index.
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(-5180952);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0) + 34,
                                        1442 - TextUtils.getCapsMode("", 0, 0),
                                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-5180952, method);
                            }
                            ((Method) method).invoke(null, args);
                            // continue goes back to re-read cursor.index; only a failure leaves
                            // the loop by another path.
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // After the last position, the transformed array replaces chars for the
                    // remaining steps.
                    chars = decoded;
                    break;
                }
            }
            // Rotates left by rotation places: with length 5, rotation 2 and "abcde", split is 3,
            // so "ab" moves to the end and "cde" to the front, giving "cdeab".
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
                decodeStep = (decodeState + 7) % 128;
            }
            // Reverses the order, so "cdeab" becomes "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                int index = 0;
                while (true) {
                    // The index passes through cursor.index on each pass, and the loop stops once
                    // it reaches length.
                    cursor.index = index;
                    index = cursor.index;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = chars[length - index - 1];
                    index++;
                }
                chars = reversed;
            }
            // Subtracts shift from each char; for example, shift 3 turns 'd' (100) into 'a' (97).
            if (shift > 0) {
                int index = 0;
                while (true) {
                    cursor.index = index;
                    index = cursor.index;
                    if (index >= length) {
                        break;
                    }
                    chars[index] -= params[2];
                    index++;
                }
            }
            // The result goes into out[0] because the method returns void; callers read it from
            // there and cast it.
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes a key without reversal, interns it and stores source.protection under it in the
     * given builder, updating the call counters before and after.
     */
    private static void addSource(DataRecordBuilder builder, com.welrorel.protection.model.accept source) {
        callStep = (callState + 117) % 128;
        int[] params = {};
        Object[] out = new Object[1];
        decode(false, "", params, out);
        // Interning makes equal keys share one String instance.
        builder.put(((String) out[0]).intern(), source.protection);
        callState = (callStep + 81) % 128;
    }

    /**
     * Puts handler.ErrorHandler under a decoded key in a fresh builder, lets the target's callback
     * work on that builder through an AttributeSource, then returns the builder's JSON.
     */
    public static JSONObject create(com.welrorel.protection.model.removeErrorHandler handler,
            com.welrorel.protection.model.lambda$protection$2 target) {
        DataRecordBuilder builder = DataRecordBuilder.create();
        int[] params = {};
        Object[] out = new Object[1];
        // reverse is true and the flag string is null, so after the table copy only rotation,
        // reversal and shift can apply.
        decode(true, null, params, out);
        // put returns a builder; the returned one is what gets wrapped and built.
        DataRecordBuilder updated = builder.put(((String) out[0]).intern(), handler.ErrorHandler);
        target.Protection.protection(new AttributeSource(updated));
        // Built after the callback, so the JSON reflects the builder's state once that call
        // returns.
        JSONObject attributes = updated.build();
        callStep = (callState + 109) % 128;
        return attributes;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
