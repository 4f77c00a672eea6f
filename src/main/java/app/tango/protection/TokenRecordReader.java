package app.tango.protection;

import app.tango.runtime.ReflectionCache;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRecordReader {
    private static int cipherCounter;
    private static int cipherCounterNext = 1;
    private static int callCounter;
    private static char key1 = '\u6617';
    private static char key0 = '\uc13e';
    private static char key3 = '\u8f51';
    private static char key2 = '\u06b0';
    private static int callCounterNext = 1;

    public static com.welrorel.protection.model.accept fromRecord(JSONObject record) throws JSONException {
        int presenceKeyLength = (android.os.Process.myPid() >> 22) + 17;
        Object[] presenceKey = new Object[1];
        decode("",
                presenceKeyLength, presenceKey);
        com.welrorel.protection.functional.isSubclassErrorHandlingOn tokenHolder;
        if (record.has(((String) presenceKey[0]).intern())) {
            int tokenKeyLength = 17 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            Object[] tokenKey = new Object[1];
            decode("",
                    tokenKeyLength, tokenKey);
            String tokenValue = record.getString(((String) tokenKey[0]).intern());
            tokenHolder = com.welrorel.protection.functional.isSubclassErrorHandlingOn.Protection(new com.welrorel.protection.model.handleToken(tokenValue));
            callCounterNext = (callCounter + 99) % 128;
        } else {
            tokenHolder = com.welrorel.protection.functional.isSubclassErrorHandlingOn.getToken();
        }
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int textKeyLength = 6 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] textKey = new Object[1];
        decode("", textKeyLength, textKey);
        String tokenText = record.getString(((String) textKey[0]).intern());
        int codeKeyLength = 9 - TextUtils.indexOf("", '0', 0);
        Object[] codeKey = new Object[1];
        decode("", codeKeyLength, codeKey);
        int tokenCode = record.getInt(((String) codeKey[0]).intern());
        com.welrorel.protection.model.accept tokenModel = new com.welrorel.protection.model.accept(tokenText, tokenCode, tokenHolder);
        callCounterNext = (callCounter + 97) % 128;
        return tokenModel;
    }

    // Decodes the encoded text two characters at a time in 16 Feistel rounds; the first length characters go to result[0].
    private static void decode(String encoded, int length, Object[] result) {
        try {
            int counter = cipherCounterNext + 23;
            cipherCounter = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            PairCursor cursor = new PairCursor();
            char[] decoded = new char[chars.length];
            cursor.index = 0;
            char[] pair = new char[2];
            while (true) {
                int index = cursor.index;
                if (index < chars.length) {
                    pair[0] = chars[index];
                    index++;
                    pair[1] = chars[index];
                    cipherCounter = (cipherCounterNext + 119) % 128;
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char right = pair[1];
                        char left = pair[0];
                        int mixed = left + sum ^ (left << 4) + (char) (int) (key0 ^ 0x461accc8a5678bfbL);
                        int shifted = left >>> 5;
                        char roundKey = key1;
                        Map<Integer, Object> cache;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1216033305);
                            if (method == null) {
                                int nameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 34;
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class type = (Class) ReflectionCache.loadClass(nameLength,
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1926,
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = type.getMethod("", parameterTypes);
                                cache.put(-1216033305, method);
                            }
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        pair[1] = newRight;
                        char leftValue = pair[0];
                        int rightMixed = newRight + sum ^ (newRight << 4) + (char) (int) (key2 ^ 0x461accc8a5678bfbL);
                        int rightShifted = newRight >>> 5;
                        char rightRoundKey = key3;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) rightRoundKey;
                            args[2] = rightShifted;
                            args[1] = rightMixed;
                            args[0] = (int) leftValue;
                            Object method = cache.get(-1216033305);
                            if (method == null) {
                                int nameLength = View.resolveSize(0, 0) + 34;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class type = (Class) ReflectionCache.loadClass(nameLength,
                                        1927 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        (char) (TextUtils.indexOf("", '0', 0) + 1));
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = type.getMethod("", parameterTypes);
                                cache.put(-1216033305, method);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        pair[0] = newLeft;
                        sum -= 40503;
                    }
                    int start = cursor.index;
                    decoded[start] = pair[0];
                    decoded[start + 1] = pair[1];
                    // Advances the cursor to the next pair.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(-162523820);
                        if (method == null) {
                            int nameLength = 18 - View.MeasureSpec.getSize(0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.loadClass(nameLength,
                                    1496 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) (32372 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-162523820, method);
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
                result[0] = new String(decoded, 0, length);
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
