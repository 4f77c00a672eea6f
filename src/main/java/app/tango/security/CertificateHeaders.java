package app.tango.security;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Map;

public final class CertificateHeaders {
    // Counters that only steer the obfuscated control flow.
    private static int decodeSeed;
    private static int decodeIndex = 1;
    private static int stateIndex = 1;
    private static int stateSeed;
    private static char[] encodedChars = {};

    public static void put(HeaderBuilder builder, String str) {
        int i = stateIndex + 89;
        stateSeed = i % 128;
        int i2 = i % 2;
        putInternal(builder, str);
        if (i2 != 0) {
            throw null;
        }
        stateIndex = (stateSeed + 19) % 128;
    }

    private static void putInternal(HeaderBuilder builder, String str) {
        stateSeed = (stateIndex + 45) % 128;
        int[] params = {};
        Object[] objArr = new Object[1];
        decode(true, "", params, objArr);
        builder.put(((String) objArr[0]).intern(), str);
        stateIndex = (stateSeed + 13) % 128;
    }

    public static Iterable getIterable(Certificate certificate) {
        int i = stateIndex + 77;
        stateSeed = i % 128;
        int i2 = i % 2;
        Iterable iterable = buildIterable(certificate);
        if (i2 != 0) {
            int i3 = 98 / 0;
        }
        return iterable;
    }

    private static Iterable buildIterable(Certificate certificate) {
        com.welrorel.protection.functional.isSubclassErrorHandlingOn handler = ((com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6) com.welrorel.protection.functional.lambda$protection$3.protection(new EncodedCertificate(certificate), CertificateEncodingException.class).getToken()).Protection().Protection(EntryMapper.INSTANCE).Protection(EntryFormatter.INSTANCE);
        int i = stateIndex + 9;
        stateSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return handler;
    }

    public static HeaderResult resolve(HeaderRequest request) {
        Iterable iterable = com.welrorel.protection.functional.addErrorHandler.protection(com.welrorel.protection.functional.createDefaultErrorHandlerMap.Protection(HeaderDefaults.DEFAULTS, request.source));
        HeaderBuilder builder = HeaderBuilder.create();
        int[] params = {};
        Object[] objArr = new Object[1];
        decode(false, "", params, objArr);
        HeaderBuilder withKey = builder.with(((String) objArr[0]).intern(), ValueEncoder.getInstance().encode(iterable).getValue());
        request.callback.accept(new PendingHeaders(withKey));
        HeaderResult result = withKey.build();
        stateIndex = (stateSeed + 49) % 128;
        return result;
    }

    // Rebuilds an obfuscated string from encodedChars and stores it in out[0].
    private static void decode(boolean reverse, String maskText, int[] params, Object[] out) {
        try {
            byte[] mask = (byte[]) (maskText != null ? maskText.getBytes("") : maskText);
            IndexHolder cursor = new IndexHolder();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            if (source != null) {
                int count = source.length;
                char[] decoded = new char[count];
                int position = 0;
                while (position < count) {
                    int i5 = decodeIndex + 85;
                    decodeSeed = i5 % 128;
                    if (i5 % 2 != 0) {
                        char encoded = source[position];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Map<Integer, Object> cache = ReflectiveLoader.methodCache;
                            Object method = cache.get(76239099);
                            if (method == null) {
                                int i6 = 19 - (android.os.Process.myTid() >> 22);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectiveLoader.loadClass(i6,
                                        1652 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        (char) (TextUtils.getTrimmedLength("") + 8182))).getMethod("", int.class);
                                cache.put(76239099, method);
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
                        char encoded = source[position];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Map<Integer, Object> cache = ReflectiveLoader.methodCache;
                            Object method = cache.get(76239099);
                            if (method == null) {
                                float origin = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectiveLoader.loadClass(19
                                        - (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 1651,
                                        (char) (8182 - KeyEvent.getDeadChar(0, 0)))).getMethod("", int.class);
                                cache.put(76239099, method);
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
                        position++;
                    }
                }
                source = decoded;
            }
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            if (mask != null) {
                int i4 = decodeIndex + 33;
                int i5 = decodeSeed = i4 % 128;
                char[] unmasked;
                char previous;
                if (i4 % 2 != 0) {
                    unmasked = new char[length];
                    cursor.uniqueCharacters = 1;
                    previous = '\u0001';
                } else {
                    unmasked = new char[length];
                    cursor.uniqueCharacters = 0;
                    previous = '\0';
                }
                decodeIndex = (i5 + 1) % 128;
                while (true) {
                    int index = cursor.uniqueCharacters;
                    if (index < length) {
                        if (mask[index] == 1) {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map<Integer, Object> cache = ReflectiveLoader.methodCache;
                                Object method = cache.get(76805615);
                                if (method == null) {
                                    Class loaded = (Class) ReflectiveLoader.loadClass(19
                                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                            TextUtils.indexOf("", "", 0) + 1423,
                                            (char) (7168 - (ViewConfiguration.getJumpTapTimeout() >> 16)));
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    method = loaded.getMethod("", paramTypes);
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
                            unmasked[index] = charValue;
                        } else {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map<Integer, Object> cache = ReflectiveLoader.methodCache;
                                Object method = cache.get(-1999664948);
                                if (method == null) {
                                    Class loaded = (Class) ReflectiveLoader.loadClass(Gravity.getAbsoluteGravity(0,
                                            0) + 48, 2035 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                            (char) Color.green(0));
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    method = loaded.getMethod("", paramTypes);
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
                            unmasked[index] = charValue;
                        }
                        previous = unmasked[cursor.uniqueCharacters];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map<Integer, Object> cache = ReflectiveLoader.methodCache;
                            Object method = cache.get(-5180952);
                            if (method == null) {
                                int i6 = (ViewConfiguration.getScrollBarSize() >> 8) + 34;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectiveLoader.loadClass(i6,
                                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1442,
                                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-5180952, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    chars = unmasked;
                    break;
                }
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                cursor.uniqueCharacters = 0;
                decodeSeed = (decodeIndex + 121) % 128;
                while (true) {
                    int position = cursor.uniqueCharacters;
                    if (position >= length) {
                        break;
                    }
                    decodeIndex = (decodeSeed + 87) % 128;
                    reversed[position] = chars[length - position - 1];
                    position++;
                    cursor.uniqueCharacters = position;
                }
                chars = reversed;
            }
            if (shift > 0) {
                decodeIndex = (decodeSeed + 37) % 128;
                int position = 0;
                while (true) {
                    cursor.uniqueCharacters = position;
                    position = cursor.uniqueCharacters;
                    if (position >= length) {
                        break;
                    }
                    chars[position] -= params[2];
                    position++;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
