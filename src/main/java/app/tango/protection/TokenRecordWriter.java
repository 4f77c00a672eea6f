package app.tango.protection;

import app.tango.runtime.ReflectionCache;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public final class TokenRecordWriter {
    private static int cipherCounter;
    private static int cipherCounterNext = 1;
    private static int callCounter = 1;
    private static int callCounterNext;
    private static char[] encodedChars = {};
    private static long cipherKey = -4105356685623146798L;

    public static void writeToken(DataRecordBuilder builder, com.welrorel.protection.model.handleToken token) {
        callCounterNext = (callCounter + 39) % 128;
        putToken(builder, token);
        int counter = callCounterNext + 77;
        callCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    public static JSONObject toRecord(com.welrorel.protection.model.accept tokenModel) {
        DataRecordBuilder builder = DataRecordBuilder.create();
        int textKeyLength = 4 - MotionEvent.axisFromString("");
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char textKeySeed = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
        int textKeyOffset = ViewConfiguration.getPressedStateDuration() >> 16;
        Object[] textKey = new Object[1];
        decode(textKeyLength, textKeySeed, textKeyOffset, textKey);
        DataRecordBuilder withText = builder.put(((String) textKey[0]).intern(), tokenModel.protection);
        int codeKeyLength = 10 - (ViewConfiguration.getTouchSlop() >> 8);
        char codeKeySeed = (char) (41455 - TextUtils.getOffsetAfter("", 0));
        int codeKeyOffset = Color.alpha(0) + 5;
        Object[] codeKey = new Object[1];
        decode(codeKeyLength, codeKeySeed, codeKeyOffset, codeKey);
        DataRecordBuilder withCode = withText.put(((String) codeKey[0]).intern(),
                Integer.valueOf(tokenModel.getToken));
        tokenModel.BuildConfig.protection(new TokenFieldWriter(withCode));
        JSONObject record = withCode.build();
        int counter = callCounterNext + 89;
        callCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return record;
    }

    // Decodes length characters of the encoded table starting at offset; the result is stored in result[0].
    private static void decode(int length, char key, int offset, Object[] result) {
        try {
            CharCursor cursor = new CharCursor();
            long[] decoded = new long[length];
            cursor.index = 0;
            while (true) {
                int index = cursor.index;
                if (index < length) {
                    cipherCounter = (cipherCounterNext + 9) % 128;
                    char encoded = encodedChars[offset + index];
                    Map<Integer, Object> cache;
                    Long expanded;
                    try {
                        Object[] args = {(int) encoded};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-85953978);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0') + 40,
                                    Drawable.resolveOpacity(0, 0) + 66,
                                    (char) (22727 - (ViewConfiguration.getJumpTapTimeout() >> 16))))
                                    .getMethod("", int.class);
                            cache.put(-85953978, method);
                        }
                        expanded = (Long) ((Method) method).invoke(null, args);
                        expanded.longValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long position = cursor.index;
                    long seed = cipherKey;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = position;
                        args[0] = expanded;
                        Object method = cache.get(312241992);
                        if (method == null) {
                            int nameLength = 19 - KeyEvent.keyCodeFromString("");
                            int nameOffset = 1185 - (KeyEvent.getMaxKeyCode() >> 16);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class type = (Class) ReflectionCache.loadClass(nameLength, nameOffset,
                                    (char) (54775 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(312241992, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = value;
                    // Advances the cursor to the next character.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = cache.get(1632514200);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(19 - Color.blue(0),
                                    1768 - TextUtils.lastIndexOf("", '0'),
                                    (char) (50228 - Drawable.resolveOpacity(0, 0))))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1632514200, method);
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
                char[] chars = new char[length];
                cursor.index = 0;
                cipherCounterNext = (cipherCounter + 83) % 128;
                while (true) {
                    int charIndex = cursor.index;
                    if (charIndex < length) {
                        cipherCounter = (cipherCounterNext + 123) % 128;
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(1632514200);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Color.green(0) + 19,
                                        TextUtils.indexOf("", "", 0, 0) + 1769,
                                        (char) (50228 - (ViewConfiguration.getTapTimeout() >> 16))))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1632514200, method);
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
                    String text = new String(chars);
                    cipherCounterNext = (cipherCounter + 79) % 128;
                    result[0] = text;
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void putToken(DataRecordBuilder builder, com.welrorel.protection.model.handleToken token) {
        callCounter = (callCounterNext + 103) % 128;
        int keyLength = 17 - View.MeasureSpec.getMode(0);
        char keySeed = (char) TextUtils.getOffsetAfter("", 0);
        int keyOffset = 63 - AndroidCharacter.getMirror('0');
        Object[] tokenKey = new Object[1];
        decode(keyLength, keySeed, keyOffset, tokenKey);
        builder.put(((String) tokenKey[0]).intern(), token.ErrorHandler);
        callCounter = (callCounterNext + 23) % 128;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
