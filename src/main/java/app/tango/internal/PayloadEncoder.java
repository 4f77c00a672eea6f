/*
 * Turns a byte array into a String by running it through a static ByteEncoder, a HexEncoder
 * created in the static initializer, into a ByteArrayOutputStream, then passing the collected
 * bytes to ByteStrings.decode. Calls flow encode → encodeBytes → process, and each call encodes
 * the whole input array. When the encoder throws, process wraps the failure in an
 * EncodingException. That exception's message begins with text rebuilt at runtime by decodeString,
 * followed by the cause's message. decodeString depends on decodeKey, which the static initializer
 * sets through initDecodeKey before the encoder is created, and on reflective methods cached in
 * ReflectionCache.methodCache.
 */
package app.tango.internal;

import app.tango.support.HexEncoder;
import app.tango.support.ByteStrings;
import app.tango.support.ByteEncoder;
import app.tango.runtime.ReflectionCache;
import app.tango.util.DecodeState;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Map;

public final class PayloadEncoder {

    // Counters that drive the opaque control-flow checks.
    private static int decodeCheck;
    private static int decodeCounter = 1;
    private static long decodeKey;
    private static int flowCounter;
    /**
     * One encoder instance serves every call, so process relies on ByteEncoder.encode writing only
     * to the stream it is given and keeping no per-call state.
     */
    private static final ByteEncoder encoder;
    private static int flowCheck;

    static {
        flowCheck = 1;
        // Must run before any decodeString call, because the decoding loop reads decodeKey both
        // when preparing the input and on every character.
        initDecodeKey();
        encoder = new HexEncoder();
        int i = flowCounter + 91;
        flowCheck = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public static void initDecodeKey() {
        decodeKey = -4756103248929812776L;
    }

    /**
     * The length passed on is bytes.length, so the whole array is encoded, and a null array fails
     * with a NullPointerException before any encoding starts.
     */
    public static String encode(final byte[] bytes) {
        int i = flowCounter + 35;
        flowCheck = i % 128;
        String encoded;
        if (i % 2 == 0) {
            encoded = encodeBytes(bytes, bytes.length);
            int i1 = 62 / 0;
        } else {
            encoded = encodeBytes(bytes, bytes.length);
        }
        return encoded;
    }

    /**
     * Writes the first <code>length</code> bytes of <code>in</code> through the encoder
     * and returns its output.
     **/
    private static byte[] process(byte[] in, final int mode, final int length) {
        // Output goes to a fresh in-memory stream on each call, so concurrent callers never share
        // a buffer; only the first length bytes of in, starting at index 0, are given to the
        // encoder.
        final ByteArrayOutputStream byteaOut = new ByteArrayOutputStream();
        try {
            encoder.encode(in, 0, length, byteaOut);
        } catch (final Exception e) {
            // Any Exception from the encoder, checked or unchecked, becomes an EncodingException
            // that keeps the original as its cause; the prefix text is produced by decodeString
            // from an empty input with Gravity.getAbsoluteGravity(0, 0) as its int argument.
            StringBuilder builder = new StringBuilder();
            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            Object[] os = new Object[1];
            decodeString("", absoluteGravity, os);
            String message = builder.append(((String) os[0]).intern()).append(e.getMessage()).toString();
            throw new EncodingException(message, e);
        }

        int i2 = (flowCheck = (flowCounter + 71) % 128) + 63;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            byteaOut.toByteArray();
            throw null;
        }
        return byteaOut.toByteArray();
    }

    // Decodes an obfuscated string literal and stores it in os[0].
    private static void decodeString(String s, int i, Object[] os) {
        try {
            Object o = s;
            int i1 = decodeCheck + 69;
            decodeCounter = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            if (s != null) {
                o = s.toCharArray();
                decodeCheck = (decodeCounter + 75) % 128;
            }
            char[] cs = (char[]) o;
            DecodeState state = new DecodeState();
            char[] cs1 = DecodeState.prepare(decodeKey ^ 0xf1e5eb10683e27a2L, cs, i);
            state.position = 4;
            while (true) {
                int position = state.position;
                if (position < cs1.length) {
                    int i2 = state.offset = position - 4;
                    long l = cs1[position] ^ cs1[position % 4];
                    long l1 = i2;
                    long l2 = decodeKey;
                    Map<Integer, Object> map;
                    char charValue;
                    try {
                        Object[] os1 = new Object[3];
                        os1[2] = l2;
                        os1[1] = l1;
                        os1[0] = l;
                        // Each reflective Method is looked up once, stored in the shared cache
                        // under a fixed integer key, and reused on every later character and call.
                        map = ReflectionCache.methodCache;
                        Object o1 = map.get(1315452720);
                        if (o1 == null) {
                            Class c = (Class) ReflectionCache.loadClass(19
                                    - (ViewConfiguration.getTouchSlop() >> 8), 1670 - View.getDefaultSize(0, 0),
                                    (char) (2965 - TextUtils.getTrimmedLength("")));
                            Class[] cs2 = new Class[3];
                            Class<Long> c1 = long.class;
                            cs2[0] = c1;
                            cs2[1] = c1;
                            cs2[2] = c1;
                            o1 = c.getMethod("", cs2);
                            map.put(1315452720, o1);
                        }
                        charValue = (Character) ((Method) o1).invoke(null, os1);
                    } catch (Throwable e1) {
                        // Method.invoke wraps exceptions from the invoked method in an
                        // InvocationTargetException; unwrapping rethrows the real exception rather
                        // than the reflective wrapper.
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    cs1[position] = charValue;
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = state;
                        os1[0] = state;
                        Object o1 = map.get(-1796066983);
                        if (o1 == null) {
                            int i3 = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            o1 = ((Class) ReflectionCache.loadClass(i3,
                                    1513 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 29781)))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-1796066983, o1);
                        }
                        ((Method) o1).invoke(null, os1);
                        continue;
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                }
                // Characters 0 to 3 form the key block and are left out, so the result has
                // cs1.length - 4 characters.
                os[0] = new String(cs1, 4, cs1.length - 4);
                return;
            }
        } catch (Throwable undeclared) {
            // Rethrows through the generic helper so checked Throwables leave this method
            // unchanged without being declared.
            throw rethrow(undeclared);
        }
    }

    private static String encodeBytes(final byte[] bytes, final int length) {
        int i1 = flowCheck + 7;
        flowCounter = i1 % 128;
        // Both branches call process with the same bytes and length; only the int passed as mode
        // differs.
        return i1 % 2 != 0 ? ByteStrings.decode(process(bytes, 1, length))
                : ByteStrings.decode(process(bytes, 0, length));
    }

    /**
     * The unchecked cast to T lets the compiler accept throwing any Throwable without a throws
     * clause; the same object is thrown, and the RuntimeException return type exists only so
     * callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
