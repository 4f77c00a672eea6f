/*
 * Parses URL query strings into decoded key/value entries, encodes entries back as key=value text,
 * and assembles URLs either from a URI plus extra parameters or from a URL whose path is replaced.
 * The separators and joining pieces of text are not literals; decryptString builds each one from
 * five numeric arguments plus the static tables and keys, and hands it back through a one-slot
 * Object array. The public methods hand their work to the private splitQuery, splitAndDecode and
 * encodePair. Most methods also rewrite the shared static counters index, offset, stepIndex and
 * stepCounter, and the parity of those counters picks between branches.
 */
package app.tango.internal;

import app.tango.runtime.ReflectionCache;
import app.tango.support.CharsetConstants;
import app.tango.support.IterableUtils;
import app.tango.support.MapBuilder;
import app.tango.runtime.CipherState;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * All members are static, and the class keeps no state beyond the static fields below.
 */
public final class UrlQueryHelper {
    /**
     * stepIndex and stepCounter are written only by decryptString, always reduced modulo 128, so
     * they stay in 0..127; their parity chooses between paired branches there.
     */
    private static int stepIndex;
    private static int stepCounter = 1;
    /**
     * offset and index start at 0 and 1 and are rewritten as (other + constant) % 128 by nearly
     * every method, so each call shifts the values the next call sees.
     */
    private static int offset;
    /**
     * Read only by the decryptString branches that fall back to 16-bit entries instead of
     * encodedBytes.
     */
    private static short[] encodedShorts;
    private static int index = 1;
    /**
     * Six-entry table that decryptString reads both through a reflected method and by direct
     * indexing.
     */
    private static byte[] encodedBytes = {-62, 55, -62, -62, -62, -62};
    /**
     * keyA, keyB and keyC are passed to the reflected helpers or XORed with a 64-bit constant and
     * narrowed before they are used as offsets.
     */
    private static int keyA = -1436012411;
    private static int keyB = -508948470;
    private static int keyC = -1721755439;

    /**
     * Splits a raw query into decoded tokens. With offset at its initial 0, index becomes 35,
     * checkedIndex is 121 (odd), and the split result is returned.
     */
    public static Iterable parseQuery(String queryString) {
        index = (offset + 35) % 128;

        Iterable result = splitQuery(queryString);

        int checkedIndex = offset + 121;
        index = checkedIndex % 128;
        if (checkedIndex % 2 == 0) {
            throw null;
        }

        return result;
    }

    /**
     * Turns one query token into at most one decoded entry. The parity of (offset + 51) % 128 is
     * taken before splitAndDecode runs. With offset 0 the value is 51, which is odd, so the result
     * is returned.
     */
    public static Iterable parseQueryChecked(String input) {
        int totalOffset = (offset + 51) % 128;
        index = totalOffset;
        int indexMod = totalOffset % 2;

        Iterable result = splitAndDecode(input);

        if (indexMod == 0) {
            int divisor = 75 / 0;
        }
        return result;
    }

    /**
     * Serializes one map entry. With offset 0, checkedIndex is 75, which is odd, so the encoded
     * text is returned unchanged.
     */
    public static CharSequence encodeEntry(Map.Entry pair) {
        int checkedIndex = (offset + 75) % 128;
        index = checkedIndex;
        int checkedCheck = checkedIndex % 2;

        CharSequence result = encodePair(pair);

        if (checkedCheck == 0) {
            int mid = 32 / 0;
        }

        return result;
    }

    /**
     * Copies protocol, host and port from url. The path is replaced by "/" followed by the second
     * argument when it is empty, null or equal to a decoded string, and the original query is
     * kept. The URL's fragment is not carried into the result.
     */
    public static URL rebuildUrl(URL url, String queryString) {
        String query = url.getQuery();
        String path = url.getPath();

        // An empty path, or one equal to the decoded value, is replaced below.
        boolean replacePath;
        if (path == null || path.isEmpty()) {
            replacePath = true;
        } else {
            // decryptString's five arguments come from platform getters combined with fixed
            // offsets. The decoded text arrives through holder[0], the one-slot pattern every
            // caller here uses.
            long token = android.os.Process.getElapsedCpuTime();
            int firstPart = (token < 0L ? -1 : token == 0L ? 0 : 1) - 1271013530;
            long other = ViewConfiguration.getPressedStateDuration();
            int secondPart = (int) (-856172561L - (other >> 16));
            double trimSize = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            short trim = (short) (trimSize > 0.0d ? 1 : (trimSize == 0.0d ? 0 : -1));
            int resolvedSize = View.resolveSize(0, 0);
            int size = resolvedSize - 70;
            long slop = ViewConfiguration.getEdgeSlop();
            byte padLen = (byte) ((int) (slop >> 16));
            Object[] holder = new Object[1];
            UrlQueryHelper.decryptString(firstPart, secondPart, trim, size, padLen, holder);
            String uniquePath = ((String) holder[0]).intern();
            replacePath = path.equals(uniquePath);
        }

        // hasQuery is true only for a non-null, non-empty query, so an absent query and an empty
        // one are treated the same.
        boolean hasQuery = false;
        if (query != null) {
            int idx = offset + 35;
            index = idx % 128;
            if (idx % 2 == 0) {
                query.isEmpty();
                throw null;
            }
            hasQuery = !query.isEmpty();
        }

        // The new file part is built as path followed by an optional "?query".
        StringBuilder combined = new StringBuilder();
        if (replacePath) {
            int idx = index + 25;
            offset = idx % 128;
            String marker = "/";
            if (idx % 2 != 0) {
                marker.concat(String.valueOf(queryString));
                throw null;
            }
            // String.valueOf turns a null second argument into the text "null", so the path then
            // becomes "/null".
            path = marker.concat(String.valueOf(queryString));
        }
        StringBuilder builder = combined.append(path);
        // The "?" is added only when a query exists. A URL with no query therefore gets no
        // trailing question mark.
        if (hasQuery) {
            int idx = (offset + 3) % 128;
            index = idx;
            String marker = "?";
            query = marker.concat(String.valueOf(query));
        } else {
            query = "";
        }
        String result = builder.append(query).toString();

        // getPort() returns -1 when no port was given, and this URL constructor reads -1 as the
        // protocol's default port. A malformed result is rethrown unchecked.
        try {
            return new URL(url.getProtocol(), url.getHost(), url.getPort(), result);
        } catch (MalformedURLException exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Rebuilds input with a merged query made from its existing raw query and the entries of
     * parameters. Scheme, authority, path and fragment come from input, and the text joining them
     * comes from decryptString.
     */
    public static URL buildUrl(URI input, Map<String, String> parameters) throws MalformedURLException {
        // The raw query is parsed with QueryParamParser and combined with the entries of
        // parameters. MapBuilder.toMap then turns the result into the map that is serialized below.
        Map parts = MapBuilder.toMap(com.welrorel.protection.functional.addErrorHandler.protection(
                com.welrorel.protection.functional.addErrorHandler.Protection(
                        com.welrorel.protection.functional.isSubclassErrorHandlingOn.BuildConfig(input.getRawQuery())
                                .Protection(QueryParamParser.PARSER),
                        Collections.singleton(parameters.entrySet()))));

        // The first decoded string is the delimiter handed to IterableUtils.join. Each argument is
        // a fixed constant shifted by the sign (-1, 0 or 1) or the high bits of a platform value.
        long elapsed = ViewConfiguration.getGlobalActionKeyTimeout();
        int first = (int) (-1271013537L - (elapsed >= 0L ? (elapsed == 0L ? 0 : 1) : (elapsed == 0L ? 0 : -1)));
        float speed = ViewConfiguration.getScrollFriction();
        int second = (int) (-856172562L - (speed >= 0.0f ? (speed == 0.0f ? 0 : 1) : (speed == 0.0f ? 0 : -1)));
        int color = Color.rgb(0, 0, 0);
        short third = (short) (-16777216 - color);
        float volume = AudioTrack.getMaxVolume();
        int fourth = (int) (-69 - (volume >= 0.0f ? (volume == 0.0f ? 0 : 1) : (volume == 0.0f ? 0 : -1)));
        int keyEventMask = KeyEvent.getDeadChar(0, 0);
        byte fifth = (byte) keyEventMask;
        Object[] holder = new Object[1];
        decryptString(first, second, third, fourth, fifth, holder);
        String uniqueKey = ((String) holder[0]).intern();
        // parts holds the merged parameters. Its entries are serialized through
        // QueryParamEncoder.ENCODER and joined with uniqueKey to form the new query text.
        String token = IterableUtils.join(uniqueKey, QueryParamEncoder.ENCODER, parts.entrySet());
        String scheme = input.getScheme();
        // The second decoded string, middle, is placed between the scheme and the authority in the
        // final URL.
        int sixth = ViewConfiguration.getScrollDefaultDelay() >> 16;
        int seventh = sixth - 1271013518;
        int ninth = -856172563 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int tenth = ViewConfiguration.getTapTimeout();
        short eleventh = (short) (tenth >> 16);
        long duration = ViewConfiguration.getZoomControlsTimeout();
        int twelfth = (int) (-67L - (duration >= 0L ? (duration == 0L ? 0 : 1) : (duration == 0L ? 0 : -1)));
        int pid = android.os.Process.myPid();
        byte thirteenth = (byte) (pid >> 22);
        Object[] holder2 = new Object[1];
        decryptString(seventh, ninth, eleventh, twelfth, thirteenth, holder2);
        String middle = ((String) holder2[0]).intern();
        String fifteenth = input.getAuthority();
        // URI.getPath() and getFragment() return decoded text, while the query was read with
        // getRawQuery(). Only the query side therefore starts from its escaped form.
        String path = input.getPath();
        // An empty merged map adds no "?" at all, and a null fragment adds no "#". For example, a
        // URI with no parameters and no fragment yields scheme + middle + authority + path.
        String seventeenth = parts.isEmpty() ? "" : "?".concat(String.valueOf(token));
        String eighteenth = input.getFragment() == null ? "" : "#".concat(String.valueOf(input.getFragment()));

        String combined = scheme + middle + fifteenth + path + seventeenth + eighteenth;
        // Unlike rebuildUrl, a MalformedURLException from this constructor propagates as the
        // declared checked exception.
        return new URL(combined);
    }

    /**
     * Splits raw on a decoded separator and maps each token through QueryPartDecoder.INSTANCE
     * using the functional helpers. A null raw fails on split.
     */
    private static Iterable splitQuery(String raw) {
        offset = (index + 25) % 128;
        QueryPartDecoder decoder = QueryPartDecoder.INSTANCE;
        int prefixChars = TextUtils.indexOf("", "", 0, 0);
        int key = (int) (-1271013538L - prefixChars);
        int iterations = -856172563 - Drawable.resolveOpacity(0, 0);
        int unitLen = View.MeasureSpec.getSize(0);
        short functionId = (short) unitLen;
        int start = -70 - Color.argb(0, 0, 0, 0);
        int timeout = ViewConfiguration.getLongPressTimeout();
        byte keyLen = (byte) (timeout >>= 16);
        Object[] holder = new Object[1];
        UrlQueryHelper.decryptString(key, iterations, functionId, start, keyLen, holder);
        String separator = ((String) holder[0]).intern();
        // String.split reads the separator as a regular expression and drops trailing empty
        // strings. An empty raw yields a one-element array holding "", so the decoder still
        // receives one token.
        String[] tokens = raw.split(separator);
        Iterable results = com.welrorel.protection.functional.addErrorHandler.protection(com.welrorel.protection.functional.createDefaultErrorHandlerMap.Protection(decoder, tokens));
        int checkedIndex = offset + 13;
        index = checkedIndex % 128;
        if (checkedIndex % 2 == 0) {
            int divisor = 10 / 0;
        }

        return results;
    }

    /**
     * Writes one entry as encodedKey=encodedValue using the charset from CharsetConstants.CHARSET.
     */
    private static CharSequence encodePair(Map.Entry<String, String> pair) {
        String encoded;
        try {
            StringBuilder builder = new StringBuilder();
            String key = pair.getKey();
            Charset charset = CharsetConstants.CHARSET;
            // URLEncoder turns spaces into "+" and escapes reserved characters. With an
            // ASCII-compatible charset, key "a b" and value "c&d" become "a+b=c%26d". A null key
            // or value fails inside encode.
            String encodedKey = URLEncoder.encode(key, charset.name());
            StringBuilder withEq = builder.append(encodedKey).append('=');
            String value = pair.getValue();
            String encodedValue = URLEncoder.encode(value, charset.name());
            encoded = withEq.append(encodedValue).toString();
        } catch (UnsupportedEncodingException e) {
            // A charset name that the runtime cannot resolve is rethrown unchecked, so callers
            // never see the checked exception.
            throw new RuntimeException(e);
        }
        // Here offset is derived from index, the reverse of the public methods, which derive index
        // from offset.
        int checkedIndex = index + 121;
        offset = checkedIndex % 128;
        if (checkedIndex % 2 != 0) {
            throw null;
        }
        return encoded;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decryptString(int seed, int start, short addend, int lengthSeed, byte mask, Object[] result) {
        try {
            // state carries position, current, previous and counter between the reflected "w" call
            // and the character loop below.
            CipherState state = new CipherState();
            StringBuilder builder = new StringBuilder();
            // The reflected "u" method receives (lengthSeed, keyA) and returns the string length,
            // or -1 when the length must be read from a table instead.
            int key = keyA;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = key;
                args[0] = lengthSeed;
                Map<Integer, Object> cache = ReflectionCache.methodCache;
                // Each reflected Method is looked up once and then kept in ReflectionCache.methodCache under a
                // fixed integer id. Both lookups of "u" share id 1081544726, so they must resolve
                // to the same method.
                Object method = cache.get(1081544726);
                if (method == null) {
                    float pointLength = PointF.length(0.0F, 0.0F);
                    Class type = (Class) ReflectionCache.loadClass((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)
                            + 33, (ViewConfiguration.getTapTimeout() >> 16) + 2083, (char) (64189 - Color.alpha(0)));
                    Class[] parameterTypes = new Class[2];
                    parameterTypes[1] = parameterTypes[0] = int.class;
                    method = type.getMethod("u", parameterTypes);
                    cache.put(1081544726, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int lengthEncoded;
            // A length of -1 selects the table-driven path only when stepCounter + 69 is even. Any
            // other length skips that path entirely.
            if (length == -1) {
                int step = stepCounter + 69;
                stepIndex = step % 128;
                if (step % 2 == 0) {
                    lengthEncoded = 1;
                } else {
                    lengthEncoded = 0;
                }
            } else {
                stepIndex = (stepCounter + 89) % 128;
                lengthEncoded = 0;
            }
            // Each entry of encodedBytes is mapped through the reflected "y" method into a new
            // array. When step is even the loop starts at 1, so decoded[0] keeps its default 0.
            if (lengthEncoded != 0) {
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    int step = stepIndex + 117;
                    stepCounter = step % 128;
                    int count;
                    byte[] decoded;
                    int position;
                    if (step % 2 == 0) {
                        count = bytes.length;
                        decoded = new byte[count];
                        position = 1;
                    } else {
                        count = bytes.length;
                        decoded = new byte[count];
                        position = 0;
                    }
                    for (; position < count; position++) {
                        byte value = bytes[position];
                        byte decodedValue;
                        try {
                            Object[] args = {(int) value};
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(423323710);
                            if (method == null) {
                                int classSeed = 33 - TextUtils.getTrimmedLength("");
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(classSeed,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1203,
                                        (char) (23945
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                        .getMethod("y", int.class);
                                cache.put(423323710, method);
                            }
                            decodedValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[position] = decodedValue;
                    }
                    bytes = decoded;
                }
                // The table index comes from "u"(start, keyC) and is read from encodedBytes
                // itself, not from the mapped copy.
                if (bytes != null) {
                    byte[] table = encodedBytes;
                    int keyValue = keyC;
                    int tableIndex;
                    try {
                        Object[] args = new Object[2];
                        args[1] = keyValue;
                        args[0] = start;
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(1081544726);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class type = (Class) ReflectionCache.loadClass(34
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 2083,
                                    (char) (TextUtils.indexOf("", "", 0) + 64189));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod("u", parameterTypes);
                            cache.put(1081544726, method);
                        }
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // XOR with the 64-bit constant followed by the (byte) cast keeps only the low
                    // 8 bits. The length therefore lies in -128..127 here, or in -32768..32767 on
                    // the short path.
                    length = (byte) ((byte) (int) (table[tableIndex] ^ 0x42e3b973aa6830c2L)
                            + (int) (keyA ^ 0x42e3b973aa6830c2L));
                } else {
                    length = (short) ((short) (int) (encodedShorts[start + (int) (keyC ^ 0x42e3b973aa6830c2L)]
                            ^ 0x42e3b973aa6830c2L) + (int) (keyA ^ 0x42e3b973aa6830c2L));
                }
            }
            // A length of zero or less skips decoding entirely, so result[0] is set to the empty
            // string.
            if (length > 0) {
                // Table entries are consumed backwards from this position, because state.position
                // is decremented on every read.
                int position = start + length - 2 + (int) (keyC ^ 0x42e3b973aa6830c2L);
                int adjustment;
                if (lengthEncoded != 0) {
                    int step = stepIndex + 73;
                    stepCounter = step % 128;
                    if (step % 2 != 0) {
                        adjustment = 1;
                    } else {
                        adjustment = 0;
                    }
                } else {
                    adjustment = 0;
                }
                state.position = position + adjustment;
                // The reflected "w" method receives (state, seed, keyB, builder) and returns a
                // StringBuilder. state.current is appended to that builder as the first character
                // before the loop begins.
                int keyValue = keyB;
                Object target;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = keyValue;
                    args[1] = seed;
                    args[0] = state;
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    Object method = cache.get(298613839);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(19
                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                1807 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1));
                        Class[] parameterTypes = new Class[4];
                        parameterTypes[0] = Object.class;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        parameterTypes[3] = Object.class;
                        method = type.getMethod("w", parameterTypes);
                        cache.put(298613839, method);
                    }
                    target = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) target).append(state.current);
                state.previous = state.current;
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    int count = bytes.length;
                    byte[] decoded = new byte[count];
                    for (int i = 0; i < count; i++) {
                        decoded[i] = (byte) (int) (bytes[i] ^ 0x42e3b973aa6830c2L);
                    }
                    bytes = decoded;
                }
                // fromBytes set to 1 makes the loop read encodedBytes, and 0 makes it read
                // encodedShorts.
                int counter;
                int fromBytes;
                if (bytes != null) {
                    counter = 1;
                    fromBytes = 1;
                } else {
                    counter = 1;
                    fromBytes = 0;
                }
                // Each character is derived from the previous one and the next table entry.
                while (true) {
                    // counter starts at 1 because one character is already appended above. The
                    // loop adds length - 1 more characters; for example, length 4 runs for counter
                    // 1, 2 and 3, then stops at 4.
                    state.counter = counter;
                    if (state.counter >= length) {
                        break;
                    }
                    int step = stepCounter + 31;
                    stepIndex = step % 128;
                    byte byteValue;
                    short shortValue;
                    if (step % 2 != 0) {
                        int trap = 36 / 0;
                        if (fromBytes == 0) {
                            shortValue = (short) (int) (encodedShorts[state.position--] ^ 0x42e3b973aa6830c2L);
                            state.current = (char) (state.previous + ((short) (shortValue + addend) ^ mask));
                        } else {
                            byteValue = (byte) (int) (encodedBytes[state.position--] ^ 0x42e3b973aa6830c2L);
                            state.current = (char) (state.previous + ((byte) (byteValue + addend) ^ mask));
                        }
                    } else if (fromBytes == 0) {
                        // Each character is the previous character plus ((entry + addend)
                        // narrowed, XOR mask). For example, previous 97, entry 2, addend 1 and
                        // mask 0 give 97 + 3 = 100. Narrowing to short or byte wraps the sum
                        // before the XOR.
                        shortValue = (short) (int) (encodedShorts[state.position--] ^ 0x42e3b973aa6830c2L);
                        state.current = (char) (state.previous + ((short) (shortValue + addend) ^ mask));
                    } else {
                        byteValue = (byte) (int) (encodedBytes[state.position--] ^ 0x42e3b973aa6830c2L);
                        state.current = (char) (state.previous + ((byte) (byteValue + addend) ^ mask));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    counter = state.counter + 1;
                }
            }
            // Every path that reaches this line stores a string, possibly empty, so the caller's
            // cast of holder[0] sees a String rather than null.
            result[0] = builder.toString();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Splits s on a decoded pattern. Exactly two parts become one URL-decoded key/value entry; any
     * other count, or an unsupported charset, falls back to the value returned by getToken().
     */
    private static Iterable splitAndDecode(String s) {
        index = (offset + 79) % 128;

        int p0 = -1271013515 - View.combineMeasuredStates(0, 0);
        int p1 = (KeyEvent.getMaxKeyCode() >> 16) - 856172561;
        int launchMode = KeyEvent.getModifierMetaStateMask();
        short p2 = (short) ((byte) launchMode + 1);
        int p3 = -70 - (android.os.Process.myPid() >> 22);
        byte b = (byte) (android.os.Process.myTid() >> 22);

        Object[] holder = new Object[1];
        decryptString(p0, p1, p2, p3, b, holder);
        String pattern = ((String) holder[0]).intern();

        // split drops trailing empty strings. A token that ends with the separator and has an
        // empty value gives one part, not two, and so takes the fallback.
        String[] parts = s.split(pattern);

        if (parts.length == 2) {
            try {
                // URLDecoder turns "+" into a space. A malformed "%" escape throws
                // IllegalArgumentException, which is not caught here and reaches the caller.
                String first = URLDecoder.decode(parts[0], CharsetConstants.CHARSET.name());
                String second = URLDecoder.decode(parts[1], CharsetConstants.CHARSET.name());
                return com.welrorel.protection.functional.isSubclassErrorHandlingOn.Protection(MapBuilder.entry(first, second));
            } catch (UnsupportedEncodingException e) {
                // falls through to the empty result
            }
        }

        // Reached when there are not exactly two parts, or after the charset exception is
        // swallowed.
        Iterable result = com.welrorel.protection.functional.isSubclassErrorHandlingOn.getToken();
        int checkedIndex = offset + 11;
        index = checkedIndex % 128;
        if (checkedIndex % 2 == 0) {
            int divisor = 12 / 0;
        }

        return result;
    }

    /**
     * Casting to the unchecked type parameter T lets a checked Throwable leave a method that does
     * not declare it. The method never returns, and its RuntimeException return type lets callers
     * write "throw sneakyThrow(e)" so the compiler treats that path as ended.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
