/*
 * Turns byte arrays into lowercase hex text (decode to hex to encodeHex to encode) and rebuilds
 * strings for toString through decrypt. Decrypt produces one output char per data char. Each step
 * calls four methods that are loaded by reflection and cached in ReflectionCache.methods under
 * integer ids, and then folds in the three static key fields. Static counters are updated
 * throughout. ToString joins the default object string, a decrypted prefix, the charset and a
 * decrypted suffix.
 */
package app.tango.o;

import app.tango.runtime.CipherState;
import app.tango.runtime.ReflectionCache;
import app.tango.support.CharsetConstants;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Map;

public final class StringDecryptor {

    /**
     * These three key fields are set by initKeys; decrypt XORs each one with the same 64-bit
     * constant and folds the results into every output char.
     */
    private static char keyChar;
    private static int keyInt;
    private static long keyLong;
    private static Charset CHARSET;
    /**
     * Maps a nibble value 0 to 15 to its lowercase hex digit.
     */
    private static final char[] HEX_DIGITS;
    /**
     * Reads CHARSET when the instance is built; the static initializer has already assigned
     * CHARSET by then.
     */
    private final Charset charset = CHARSET;
    private static int stateA, stateB = 1, counterA, counterB;

    static {
        // InitKeys runs here, so the key fields are set before any decrypt call.
        counterB = 1;
        initKeys();
        ExpandableListView.getPackedPositionForChild(0, 0);
        SystemClock.elapsedRealtimeNanos();
        CHARSET = CharsetConstants.CHARSET;
        HEX_DIGITS = new char[]{
                '0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'
        };
        counterB = (counterA + 19) % 128;
    }

    /**
     * Public, and it resets the keys to the same fixed values, so calling it again changes
     * nothing.
     */
    public static void initKeys() {
        keyChar = '\ub027';
        keyInt = -662261721;
        keyLong = 693209961796967715L;
    }

    // Writes each input byte as two characters looked up in the table.
    private static char[] encode(byte[] input, char[] table) {
        counterB = (counterA + 11) % 128;
        int len = input.length;
        char[] output = new char[len << 1];
        int i = 0;
        int o = 0;
        // On the usual path each signed byte gives two digits; the masks drop the sign bits before
        // the shift, so (byte) 0xff gives (0xf0 >>> 4) = 15 and 0xf = 15, written as "ff". The
        // output holds 2 × input.length chars, and empty input gives an empty array.
        while (i < len) {
            int current = counterA;
            int next = current + 43;
            counterB = next % 128;
            if (next % 2 == 0) {
                int second = o + 78;
                byte b = input[i];
                output[o] = table[(b & 0x66e4) * 5];
                o += 135;
                output[second] = table[b | 0x1c];
                i += 102;
            } else {
                int second = o + 1;
                byte b = input[i];
                output[o] = table[(b & 0xf0) >>> 4];
                o += 2;
                output[second] = table[b & 0xf];
                i++;
            }
            current += 123;
            counterB = current % 128;
        }
        return output;
    }

    /**
     * Returns the lowercase hex text of data, not decrypted text; for example {0x0a, (byte) 0xff}
     * gives "0aff".
     */
    public static String decode(byte[] data) {
        String result = new String(hex(data));
        counterA = (counterB + 95) % 128;
        return result;
    }

    /**
     * Passes the data through encode with HEX_DIGITS as the lookup table.
     */
    private static char[] encodeHex(byte[] data) {
        counterA = (counterB + 119) % 128;
        char[] chars = encode(data, HEX_DIGITS);
        counterB = (counterA + 75) % 128;
        return chars;
    }

    // Deobfuscates a string from its parts and stores it in out[0].
    private static void decrypt(String iv, String data, char mask, String key, int offset, Object[] out) {
        try {
            int next = stateA + 65;
            stateB = next % 128;
            Object keySource;
            if (next % 2 == 0) {
                int unused = 73 / 0;
                if (key == null) {
                    keySource = key;
                } else {
                    keySource = key.toCharArray();
                }
            } else if (key == null) {
                keySource = key;
            } else {
                keySource = key.toCharArray();
            }
            // A null key, data or IV stays null here and later fails with NullPointerException on
            // .length; the outer catch rethrows that exception unchanged.
            char[] keyChars = (char[]) keySource;
            Object dataSource;
            if (data != null) {
                int step = stateB + 97;
                stateA = step % 128;
                if (step % 2 != 0) {
                    data.toCharArray();
                    throw null;
                }
                dataSource = data.toCharArray();
            } else {
                dataSource = data;
            }
            char[] dataChars = (char[]) dataSource;
            Object ivSource;
            if (iv != null) {
                int step = stateA + 71;
                stateB = step % 128;
                if (step % 2 == 0) {
                    ivSource = iv.toCharArray();
                    int unused = 25 / 0;
                } else {
                    ivSource = iv.toCharArray();
                }
            } else {
                ivSource = iv;
            }
            char[] ivChars = (char[]) ivSource;
            CipherState cipherState = new CipherState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int ivLength = ivChars.length;
            char[] ivCopy = new char[ivLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(ivChars, 0, ivCopy, 0, ivLength);
            // The key needs at least one char for this line and the IV at least three for the
            // next; shorter inputs throw ArrayIndexOutOfBoundsException. These changes apply only
            // to the local copies.
            keyCopy[0] ^= mask;
            ivCopy[2] += (char) offset;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            // Each pass writes result[index] and then advances cipherState.index by one, so the
            // output always has the same length as the data.
            cipherState.index = 0;
            while (cipherState.index < dataLength) {
                stateA = (stateB + 29) % 128;
                Map<Integer, Object> methods;
                int ivIndex;
                try {
                    Object[] args = {cipherState};
                    // The methods are looked up by integer id; only the first miss loads the
                    // holder class through ReflectionCache.loadClass and stores the Method, and
                    // later passes and calls reuse the cached one.
                    methods = ReflectionCache.methods;
                    Object method = methods.get(-291663198);
                    if (method == null) {
                        int first = (KeyEvent.getMaxKeyCode() >> 16) + 50;
                        int second = 956 - KeyEvent.keyCodeFromString("");
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(first, second,
                                (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 18012)))
                                .getMethod("c", Object.class);
                        methods.put(-291663198, method);
                    }
                    // Method "c" reads the cipher state and returns the IV position used in this
                    // step.
                    ivIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int keyIndex;
                try {
                    Object[] args = {cipherState};
                    Object method = methods.get(-55994286);
                    if (method == null) {
                        int first = TextUtils.lastIndexOf("", '0') + 20;
                        float maxVolume = AudioTrack.getMaxVolume();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionCache.loadClass(first,
                                1789 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 30805)))
                                .getMethod("d", Object.class);
                        methods.put(-55994286, method);
                    }
                    // Method "d" returns the key position used in this step; it must lie within
                    // keyCopy and ivCopy.
                    keyIndex = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Cycles through the first four key chars: index 5 reads keyCopy[1], so any data
                // longer than three chars needs a key of at least four chars.
                int scaled = keyCopy[cipherState.index % 4] * 32718;
                char ivChar = ivCopy[ivIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) ivChar;
                    args[1] = scaled;
                    args[0] = cipherState;
                    Object method = methods.get(-1869320953);
                    if (method == null) {
                        Class holder = (Class) ReflectionCache.loadClass(33 - KeyEvent.normalizeMetaState(0),
                                Color.red(0) + 1204, (char) (android.os.Process.getGidForName("") + 23945));
                        Class[] types = new Class[3];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        method = holder.getMethod("i", types);
                        methods.put(-1869320953, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int scaledKey = keyCopy[keyIndex] * 32718;
                char nextIvChar = ivCopy[ivIndex];
                char mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) nextIvChar;
                    args[0] = scaledKey;
                    Object method = methods.get(-1607158231);
                    if (method == null) {
                        int first = 27 - TextUtils.indexOf("", '0', 0);
                        int second = (ViewConfiguration.getTapTimeout() >> 16) + 311;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class holder = (Class) ReflectionCache.loadClass(first, second,
                                (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = holder.getMethod("j", types);
                        methods.put(-1607158231, method);
                    }
                    mixed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Writes the mixed char back into the IV, so later steps that land on the same
                // position read it.
                ivCopy[keyIndex] = mixed;
                char stateChar = keyCopy[keyIndex] = cipherState.value;
                int position = cipherState.index;
                // The three key terms stay the same on every pass; only cipherState.value and the
                // data char differ. The casts keep the low 16 bits.
                result[position] = (char) (int) (stateChar ^ dataChars[position] ^ (keyLong ^ 0xcb43f566d886b027L)
                        ^ (int) (keyInt ^ 0xcb43f566d886b027L) ^ (char) (int) (keyChar ^ 0xcb43f566d886b027L));
                cipherState.index = position + 1;
            }
            // The method returns nothing, so callers pass a one-element array and read the string
            // from slot 0.
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gives the hex chars of data by delegating to encodeHex.
     */
    private static char[] hex(byte[] data) {
        int next = counterB + 49;
        counterA = next % 128;
        if (next % 2 != 0) {
            encodeHex(data);
            throw null;
        }
        return encodeHex(data);
    }

    /**
     * The mask and offset passed to decrypt are computed on each call from ViewConfiguration and
     * ExpandableListView values, so the decrypted parts depend on those platform results. The
     * result is super.toString() followed by the prefix, the charset and the suffix.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append(super.toString());
        char mask = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 30386);
        int offset = 876415114 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] prefix;
        Object[] prefixOut = prefix = new Object[1];
        decrypt("\u2d04\u4f2d\u33af\uc2dd", "\u4835\u4868\u2585\uaf00\u630b\ud4e6\u56b2\u7a47\u5215\u98af\u320c\u31ba\u29e1",
                mask, "\u8a26\u3d08\ub234\u6476", offset, prefix);
        // Intern returns the canonical String instance for equal text; the charset is appended
        // through its own toString.
        StringBuilder withCharset = sb.append(((String) prefixOut[0]).intern()).append(charset);
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        char suffixMask = (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 28654);
        int suffixOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1840507046;
        Object[] suffix;
        Object[] suffixOut = suffix = new Object[1];
        decrypt("\u2d04\u4f2d\u33af\uc2dd", "\u54bf", suffixMask, "\u5ab6\u4c17\ued92\u406f", suffixOffset, suffix);
        String result = withCharset.append(((String) suffixOut[0]).intern()).toString();
        counterB = (counterA + 119) % 128;
        return result;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be rethrown from a method that
     * declares none. The RuntimeException return type only lets callers write "throw
     * sneakyThrow(...)", which the compiler accepts as ending the block.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
