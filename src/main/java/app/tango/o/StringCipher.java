/*
 * Produces the charset that the rest of the package shares. The static initializer first fills the
 * byte table and keys through initTables. It then derives five arguments from framework calls on
 * fixed inputs and runs decode. The interned result is passed to Charset.forName. decode resolves
 * its three helper methods by reflection and keeps them in ReflectionCache.methodCache, so each is
 * looked up once. It rebuilds characters one at a time, each from the previous one plus a table
 * entry, walking the table backwards from an end index.
 */
package app.tango.o;

import app.tango.runtime.ReflectionCache;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Map;

public final class StringCipher {

    /**
     * Set once during class initialization. If Charset.forName rejects the decoded name,
     * initialization fails and every later use of this class fails too.
     */
    public static final Charset charset;
    private static int nextState = 1;
    private static int previousState = 0;
    private static short[] shortTable;
    private static byte[] byteTable;
    private static int initSeed;
    private static int initState;
    private static int offsetKey;
    private static int appendKey;
    private static int xorKey;

    static {
        initState = 1;
        // Must run before decode, which reads byteTable and the keys that this call assigns.
        initTables();
        int keyA = ExpandableListView.getPackedPositionGroup(0) + 342843717;
        int firstValue = -500864460 - TextUtils.lastIndexOf("", '0', 0, 0);
        short keyS = (short) Gravity.getAbsoluteGravity(0, 0);
        int keyC = TextUtils.getTrimmedLength("") - 37;
        float floatValue = ViewConfiguration.getScrollFriction();
        // One minus the sign of the scroll friction, so the mask byte is 0, 1 or 2.
        byte keyByte = (byte) (1 - (floatValue > 0 ? 1 : (floatValue == 0 ? 0 : -1)));
        final Object[] result = new Object[1];
        decode(keyA, firstValue, keyS, keyC, keyByte, result);
        String value = (String) result[0];
        final String values = value.intern();
        charset = Charset.forName(values);
        initState = (initSeed + 119) % 128;
    }

    // Rebuilds a string from the tables; the helpers "u", "w" and "y" are looked up reflectively.
    private static void decode(int seed, int start, short offset, int lengthSeed, byte mask, Object[] res) {
        try {
            DecoderState state = new DecoderState();
            StringBuilder str = new StringBuilder();
            int length;
            try {
                // Helper u turns lengthSeed and xorKey into the character count; a result of -1
                // switches to the byte-table path below.
                Object[] args = {lengthSeed, xorKey};
                Map<Integer, Object> cache = ReflectionCache.methodCache;
                Object method = cache.get(1081544726);
                // The Method is resolved only on a cache miss and then stored under a fixed key,
                // so later calls skip resolveClass and getMethod.
                if (method == null) {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class type = (Class) ReflectionCache.resolveClass((currentThreadTimeMillis < -1L ? -1
                            : currentThreadTimeMillis == -1L ? 0 : 1) + 32, View.MeasureSpec.getMode(0) + 2083,
                            (char) (64189 - KeyEvent.getDeadChar(0, 0)));
                    method = type.getMethod("u", int.class, int.class);
                    cache.put(1081544726, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps the helper's own exception, so its cause is rethrown to
                // surface the real failure; a throwable with no cause, such as a failed lookup, is
                // rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            int useBytes = 0;
            if (length == -1) {
                // useBytes is also added to the end index computed below, shifting the walk by one
                // on this path.
                useBytes = 1;
            }

            if (useBytes != 0) {
                byte[] var5 = byteTable;
                if (var5 != null) {
                    int kk = var5.length;
                    byte[] decoded = new byte[kk];
                    previousState = (nextState + 71) % 128;
                    for (int n = 0; n < kk; n++) {
                        byte entry = var5[n];
                        byte decodedByte;
                        try {
                            Object[] args = {(int) entry};
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(423323710);
                            if (method == null) {
                                int classKey = (byte) KeyEvent.getModifierMetaStateMask() + 34;
                                int classOffset = 1204 - KeyEvent.keyCodeFromString("");
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.resolveClass(classKey, classOffset,
                                        (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 23944)))
                                        .getMethod("y", int.class);
                                cache.put(423323710, method);
                            }
                            decodedByte = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[n] = decodedByte;
                    }
                    var5 = decoded;
                }
                if (var5 != null) {
                    byte[] var8 = byteTable;
                    int var7;
                    try {
                        // Helper u is called again with start and offsetKey to pick the table slot
                        // holding the real length. It shares the first lookup's cache key, so it
                        // normally reuses that Method.
                        Object[] args = {start, offsetKey};
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(1081544726);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolveClass(MotionEvent.axisFromString("") + 34,
                                    2083 - (ViewConfiguration.getScrollBarSize() >> 8),
                                    (char) (KeyEvent.keyCodeFromString("") + 64189));
                            method = type.getMethod("u", int.class, int.class);
                            cache.put(1081544726, method);
                        }
                        var7 = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The entry and xorKey are each XORed with the long constant and narrowed,
                    // then added and cast to byte, so the length lies in -128..127.
                    length = (byte) ((byte) (int) (var8[var7] ^ 0x42e3b973aa6830c2L)
                            + (int) (xorKey ^ 0x42e3b973aa6830c2L));
                } else {
                    length = (short) ((short) (int) (shortTable[start + (int) (offsetKey ^ 0x42e3b973aa6830c2L)]
                            ^ 0x42e3b973aa6830c2L) + (int) (xorKey ^ 0x42e3b973aa6830c2L));
                }
            }

            // A length of zero or less skips all character work, and res[0] gets an empty string.
            if (length > 0) {
                // The index starts at the far end of the span. With start 10, length 4, useBytes 1
                // and decoded offset k, it is 13 + k, and the loop then reads 13 + k, 12 + k and
                // 11 + k.
                state.index = start + length - 2 + (int) (offsetKey ^ 0x42e3b973aa6830c2L) + useBytes;
                int var17 = appendKey;
                Object appended;
                try {
                    // Helper w gets the state, seed, appendKey and builder; its return value is
                    // cast back to StringBuilder and receives state.current as the first
                    // character.
                    Object[] args = {state, seed, var17, str};
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    Object method = cache.get(298613839);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class type = (Class) ReflectionCache.resolveClass(20
                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                1806 - ImageFormat.getBitsPerPixel(0), (char) Gravity.getAbsoluteGravity(0, 0));
                        method = type.getMethod("w", Object.class, int.class, int.class, Object.class);
                        cache.put(298613839, method);
                    }
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) appended).append(state.current);
                state.previous = state.current;
                byte[] var5 = byteTable;
                if (var5 != null) {
                    int kk = var5.length;
                    byte[] decoded = new byte[kk];
                    int n = 0;
                    while (n < kk) {
                        decoded[n] = (byte) (int) (var5[n] ^ 0x42e3b973aa6830c2L);
                        n++;
                        nextState = (previousState + 85) % 128;
                    }
                    var5 = decoded;
                }
                int m = var5 != null ? 1 : 0;
                int n = 1;

                // Fills positions 1 to length - 1, one per pass, after the first character
                // appended above.
                while (true) {
                    state.position = n;
                    if (state.position >= length) {
                        break;
                    }

                    nextState = (previousState + 49) % 128;
                    if (m != 0) {
                        byte var12 = (byte) (int) (byteTable[state.index--] ^ 0x42e3b973aa6830c2L);
                        // Each character is the previous one plus the adjusted entry XOR mask. For
                        // example, previous 'a' (97) and a result of 2 give 'c' (99); char
                        // arithmetic wraps modulo 65536.
                        state.current = (char) (state.previous + ((byte) (var12 + offset) ^ mask));
                    } else {
                        short var19 = (short) (int) (shortTable[state.index--] ^ 0x42e3b973aa6830c2L);
                        state.current = (char) (state.previous + ((short) (var19 + offset) ^ mask));
                    }

                    str.append(state.current);
                    state.previous = state.current;
                    n = state.position + 1;
                }
            }
            res[0] = str.toString();
        } catch (Throwable th) {
            // sneakyThrow itself throws; the throw keyword only satisfies the compiler, letting
            // checked throwables pass without a throws clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * Assigns byteTable and the three integer keys; shortTable is not touched here.
     */
    public static void initTables() {
        byteTable = new byte[]{
                35, -55, 37, 48, 61,
        };
        xorKey = -1436012314;
        appendKey = 1106816978;
        offsetKey = -1213029111;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
