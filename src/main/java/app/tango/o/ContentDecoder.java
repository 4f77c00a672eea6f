/*
 * Builds a prefixed token string: decode turns a fixed pair of ints into a short string through
 * decodeChars, interns it, and appends ByteEncoder's encoding of the request value's UTF-8 bytes,
 * wrapping the result in addErrorHandler. decodeChars gets its key values and round steps from
 * methods found by reflection through ReflectionLoader. Those methods are cached in
 * ReflectionLoader.methodCache under integer keys, so only the first lookup of each one loads a
 * class and later calls reuse the cached Method. The static counters indexA, indexB and errorIndex
 * are shared by all calls and rewritten as a side effect of decoding.
 */
package app.tango.o;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ContentDecoder {
    private static int indexA = 0;
    private static int indexB = 1;
    private static int errorIndex;
    private static int stateIndex = 1;
    /**
     * Eighteen encoded ints: decodeChars passes each through the reflective method t to get the
     * working keys, uses indices 0 to 15 once per round and indices 16 and 17 for the final XOR
     * after the rounds.
     */
    private static int[] encodedKeys = new int[]{2100671369, -1418904392, 475222569, -906632950, -1027429061, -909389134, -175784867, 223475837, 2061604563, 129327649, 2005619561, 1834854681, 1566920939, -468073691, 2093508686, -1292974336, -1695440306, 893480181};

    /**
     * request.value must be non-null because getBytes is called on it directly; the result is the
     * decoded prefix followed by the encoded value.
     */
    public static com.welrorel.protection.model.addErrorHandler<TokenRequest> decode(TokenRequest request) {
        StringBuilder buil = new StringBuilder();
        int[] tokens = new int[]{-354705674, -1470067706};
        Object[] objects = new Object[1];
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Signum of the uptime plus one: for any positive elapsedRealtime this is 1 + 1 = 2, so
        // only the first two of the four decoded chars become the prefix.
        int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1;
        ContentDecoder.decodeChars(tokens, length, objects);
        buil.append(((String)objects[0]).intern());
        buil.append(ByteEncoder.encode(request.value.getBytes(StandardCharsets.UTF_8)));
        com.welrorel.protection.model.addErrorHandler<TokenRequest> result = new com.welrorel.protection.model.addErrorHandler<>(buil.toString());

        // stateIndex is only read in this class, so indexVar is 1 + 59 = 60 and errorIndex becomes
        // 60.
        int indexVar = stateIndex + 59;
        errorIndex = indexVar % 128;
        if (indexVar % 2 != 0) {
            int trap = 62 / 0;
        }
        return result;
    }

    /**
     * Decrypts tokens two ints at a time into chars and stores the first length chars as a String
     * in objects[0]. tokens needs an even length because each block also reads tokens[position +
     * 1], and length may not exceed twice tokens.length or the String constructor throws.
     */
    private static void decodeChars(int[] tokens, int length, Object[] objects) {
        try {
            // Two chars per int, since each int is split into its high and low 16 bits.
            char[] array = new char[(tokens.length << 1)];
            char[] chunk = new char[4];
            // helper carries the cipher state: leftIndex is the current int position, and
            // rightIndex and midIndex hold the two 32-bit halves of the block.
            CipherBlock helper = new CipherBlock();
            // The key table is decrypted through the dynamically loaded method "t"; this pass only fixes the length.
            int[] decoded = encodedKeys;
            if (decoded != null) {
                int count = decoded.length;
                int[] result = new int[count];
                for (int k = 0; k < count; k++) {
                    indexB = (indexA + 61) % 128;
                    int key = decoded[k];
                    int value;
                    try {
                        // Each key gets a fresh argument array, while the Method is fetched once
                        // and cached, so later keys skip ReflectionLoader.loadClass.
                        Object[] args = {key};
                        Map<Integer, Object> cache = ReflectionLoader.methodCache;
                        Object method = cache.get(1633223437);
                        if (method == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ReflectionLoader.loadClass(19
                                    - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    1670 - Drawable.resolveOpacity(0, 0),
                                    (char) (2965 - TextUtils.getOffsetBefore("", 0)))).getMethod("t", int.class);
                            cache.put(1633223437, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    result[k] = value;
                }
                decoded = result;
            }
            // The second pass below yields an array of the same encodedKeys.length, and its values
            // are copied into buffer, so encodedKeys itself is never handed to swapKeys.
            int keyLength = decoded.length;
            int[] buffer = new int[keyLength];
            int[] keys = encodedKeys;
            if (keys != null) {
                indexA = (indexB + 53) % 128;
                int count = keys.length;
                int[] result = new int[count];
                for (int k = 0; k < count; k++) {
                    int key = keys[k];
                    int value;
                    try {
                        Object[] args = {key};
                        Map<Integer, Object> cache = ReflectionLoader.methodCache;
                        Object method = cache.get(1633223437);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionLoader.loadClass((elapsedCpuTime < 0L ? -1
                                    : elapsedCpuTime == 0L ? 0 : 1) + 18, Color.green(0) + 1670,
                                    (char) (2965 - View.resolveSize(0, 0)))).getMethod("t", int.class);
                            cache.put(1633223437, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    result[k] = value;
                }
                keys = result;
            }
            // Both passes build arrays of encodedKeys.length, so this copy fills buffer exactly.
            System.arraycopy(keys, 0, buffer, 0, keyLength);
            helper.leftIndex = 0;
            // The loop does not advance helper.leftIndex itself; it leaves only when leftIndex
            // reaches tokens.length, and then it builds the String.
            while (true) {
                int position = helper.leftIndex;
                if (position < tokens.length) {
                    int token = tokens[position];
                    char high = chunk[0] = (char) (token >> 16);
                    char low = chunk[1] = (char) token;
                    char nextHigh = chunk[2] = (char) (tokens[position + 1] >> 16);
                    position++;
                    char nextLow = chunk[3] = (char) tokens[position];
                    // Rebuilds each half from its two 16-bit chars, which are unsigned, so the sum
                    // is exact: the token 0x0001FFFF gives high 1 and low 65535, and 65536 + 65535
                    // = 0x1FFFF.
                    helper.rightIndex = (high << 16) + low;
                    helper.midIndex = (nextHigh << 16) + nextLow;
                    // swapKeys is applied to buffer once before the rounds and once more after the
                    // output chars of the block are formed.
                    CipherBlock.swapKeys(buffer);
                    // Sixteen rounds in Feistel form: rightIndex is XORed with buffer[round] and
                    // passed through mix, the reflective q turns that into roundResult, and then
                    // the halves rotate so the old midIndex becomes rightIndex.
                    for (int round = 0; round < 16; round++) {
                        indexA = (indexB + 93) % 128;
                        int trans = CipherBlock.mix(helper.rightIndex ^= buffer[round]);
                        int roundResult;
                        try {
                            Object[] args = new Object[4];
                            args[3] = helper;
                            args[2] = helper;
                            args[1] = trans;
                            args[0] = helper;
                            Map<Integer, Object> cache = ReflectionLoader.methodCache;
                            Object method = cache.get(1285191492);
                            if (method == null) {
                                method = ((Class) ReflectionLoader.loadClass(TextUtils.indexOf("", '0', 0, 0) + 30,
                                        TextUtils.indexOf("", "", 0) + 1156,
                                        (char) (TextUtils.indexOf("", '0', 0, 0) + 7294)))
                                        .getMethod("q", Object.class, int.class, Object.class, Object.class);
                                cache.put(1285191492, method);
                            }
                            roundResult = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        helper.rightIndex = helper.midIndex;
                        helper.midIndex = roundResult;
                    }
                    // Undoes the last rotation and then applies the last two keys: midIndex gets
                    // the old rightIndex XOR buffer[16], and rightIndex gets the old midIndex XOR
                    // buffer[17].
                    int left = helper.rightIndex;
                    int right = helper.rightIndex = helper.midIndex;
                    helper.midIndex = left;
                    int newMid = left ^ buffer[16];
                    helper.midIndex = newMid;
                    int newRight = right ^ buffer[17];
                    helper.rightIndex = newRight;
                    // Output order is rightIndex then midIndex, each as high then low 16 bits; the
                    // char cast keeps only 16 bits, so the unsigned shift yields the same high
                    // char a signed shift would.
                    chunk[0] = (char) (newRight >>> 16);
                    chunk[1] = (char) newRight;
                    chunk[2] = (char) (newMid >>> 16);
                    chunk[3] = (char) newMid;
                    CipherBlock.swapKeys(buffer);

                    // The block at int position p writes chars 2p to 2p + 3, which are the four
                    // chars of ints p and p + 1.
                    int offset = helper.leftIndex;
                    array[offset * 2] = chunk[0];
                    array[offset * 2 + 1] = chunk[1];
                    array[offset * 2 + 2] = chunk[2];
                    array[offset * 2 + 3] = chunk[3];
                    try {
                        Object[] args = new Object[2];
                        args[1] = helper;
                        args[0] = helper;
                        Map<Integer, Object> cache = ReflectionLoader.methodCache;
                        Object method = cache.get(-1673792629);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = ((Class) ReflectionLoader.loadClass((pointLength > 0.0F ? 1
                                    : pointLength == 0.0F ? 0 : -1) + 19, TextUtils.getCapsMode("", 0, 0) + 1079,
                                    (char) Gravity.getAbsoluteGravity(0, 0))).getMethod("v", Object.class, Object.class);
                            cache.put(-1673792629, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    indexA = (indexB + 61) % 128;
                    continue;
                }

                // Only the first length chars are kept, and the rest of the decrypted array is
                // dropped.
                String string = new String(array, 0, length);
                int check = indexB + 23;
                indexA = check % 128;
                if (check % 2 != 0) {
                    throw null;
                }
                // The string goes back through objects[0] because the method returns nothing.
                objects[0] = string;
                return;
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves the method unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as it is without
     * a matching throws clause; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
