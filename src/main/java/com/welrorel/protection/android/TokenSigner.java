package com.welrorel.protection.android;

import app.tango.runtime.ReflectionCache;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import app.tango.support.ByteEncoder;
import app.tango.runtime.CipherState;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Map;

final class TokenSigner implements com.welrorel.protection.functional.access$100 {
    // Counters that drive the opaque branch checks
    private static int stateSlotB = 1;
    private static int stateSlotC = 1;
    private static int stateSlotA = 0;
    private static int stateSlotD = 0;
    private static char[] encodedTable = {'\u9944', '\u9901'};
    private int counter;
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<Integer> tokenSource;

    private TokenSigner(com.welrorel.protection.functional.setSubclassErrorHandlingOn<Integer> tokenSource) {
        this.tokenSource = tokenSource;
    }

    public static com.welrorel.protection.functional.access$100<com.welrorel.protection.model.accept, String> create(com.welrorel.protection.functional.setSubclassErrorHandlingOn<Integer> tokenSource) {
        TokenSigner signer = new TokenSigner(tokenSource);
        int i = stateSlotD + 111;
        stateSlotC = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return signer;
    }

    @Override
    public final Object protection(Object obj) {
        int i = stateSlotC + 95;
        stateSlotD = i % 128;
        int i1 = i % 2;
        String apply = signToken((com.welrorel.protection.model.accept) obj);
        if (i1 != 0) {
            int i2 = 59 / 0;
        }
        stateSlotD = (stateSlotC + 99) % 128;
        return apply;
    }

    // Appends a signature over the token source value, a counter and the token id to tokens of version 3 and above
    private String signToken(com.welrorel.protection.model.accept token) {
        int i = stateSlotC + 109;
        stateSlotD = i % 128;
        String value;
        String[] parts;
        if (i % 2 != 0) {
            value = token.protection;
            int[] params = {0, 2, 30, 2};
            Object[] result = new Object[1];
            decodeString(true, "\u0000\u0000", params, result);
            parts = value.split(((String) result[0]).intern());
            if (parts.length <= 0) {
                return value;
            }
        } else {
            value = token.protection;
            int[] params = {0, 2, 30, 2};
            Object[] result = new Object[1];
            decodeString(true, "\u0000\u0000", params, result);
            parts = value.split(((String) result[0]).intern());
            if (parts.length <= 1) {
                return value;
            }
        }
        if (Integer.parseInt(parts[0]) >= 3) {
            int intValue = this.tokenSource.getToken().intValue();
            byte[] payload = ByteBuffer.allocate(12).putInt(intValue).putInt(mixValues(++this.counter, intValue))
                    .putInt(token.getToken).array();
            String signed = new StringBuilder().append(value).append('.')
                    .append(ByteEncoder.encode(payload)).toString();
            int i1 = stateSlotC + 55;
            stateSlotD = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return signed;
        }
        return value;
    }

    private static int mixValues(int i, int i2) {
        int i3 = stateSlotD = (stateSlotC + 91) % 128;
        int mixed = (int) (i * 73895173L) ^ i2;
        int i4 = i3 + 111;
        stateSlotC = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return mixed;
    }

    // Decodes a string from encodedTable with the given mask and parameters into result[0]
    private static void decodeString(boolean reverse, String mask, int[] params, Object[] result) {
        try {
            Object maskBytes = mask;
            if (mask != null) {
                int i = stateSlotB + 83;
                stateSlotA = i % 128;
                if (i % 2 != 0) {
                    maskBytes = mask.getBytes("ISO-8859-1");
                    int i1 = 19 / 0;
                } else {
                    maskBytes = mask.getBytes("ISO-8859-1");
                }
            }
            byte[] bytes = (byte[]) maskBytes;
            CipherState state = new CipherState();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = encodedTable;
            if (table != null) {
                stateSlotB = (stateSlotA + 39) % 128;
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                int index = 0;
                while (index < tableLength) {
                    int i5 = stateSlotB + 123;
                    stateSlotA = i5 % 128;
                    if (i5 % 2 != 0) {
                        char encoded = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(76239099);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(19 - TextUtils.getTrimmedLength(""),
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 1651,
                                        (char) (8182 - TextUtils.getOffsetBefore("", 0)))).getMethod("k", int.class);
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
                        decodedTable[index] = charValue;
                        index = 0;
                        continue;
                    }
                    char encoded = table[index];
                    char charValue;
                    try {
                        Object[] args = {(int) encoded};
                        Map<Integer, Object> cache = ReflectionCache.methodCache;
                        Object method = cache.get(76239099);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getLongPressTimeout()
                                    >> 16) + 19, 1651 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (char) (TextUtils.getTrimmedLength("") + 8182))).getMethod("k", int.class);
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
                    decodedTable[index] = charValue;
                    index++;
                }
                table = decodedTable;
            }
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (bytes != null) {
                char[] mixed = new char[length];
                state.position = 0;
                char previous = '\0';
                while (true) {
                    int position = state.position;
                    if (position < length) {
                        int i4 = stateSlotA + 41;
                        stateSlotB = i4 % 128;
                        if (i4 % 2 == 0 ? bytes[position] == 0 : bytes[position] == 1) {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map<Integer, Object> cache = ReflectionCache.methodCache;
                                Object method = cache.get(76805615);
                                if (method == null) {
                                    int i5 = TextUtils.getOffsetAfter("", 0) + 19;
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    Class loaded = (Class) ReflectionCache.loadClass(i5,
                                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1422,
                                            (char) (7168 - (KeyEvent.getMaxKeyCode() >> 16)));
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = loaded.getMethod("o", parameterTypes);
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
                            mixed[position] = charValue;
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
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class loaded = (Class) ReflectionCache.loadClass(49
                                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2035,
                                            (char) (AndroidCharacter.getMirror('0') - 48));
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = loaded.getMethod("l", parameterTypes);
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
                            mixed[position] = charValue;
                        }
                        previous = mixed[state.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(-5180952);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass((minVolume > 0.0F ? 1
                                        : minVolume == 0.0F ? 0 : -1) + 34,
                                        1443 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (char) Color.green(0))).getMethod("r", Object.class, Object.class);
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
                    chars = mixed;
                    break;
                }
            }
            int index;
            if (rotation > 0) {
                stateSlotB = (stateSlotA + 43) % 128;
                char[] copy = new char[length];
                index = 0;
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            } else {
                index = 0;
            }
            if (reverse) {
                char[] reversed = new char[length];
                while (true) {
                    state.position = index;
                    index = state.position;
                    if (index >= length) {
                        break;
                    }
                    stateSlotA = (stateSlotB + 111) % 128;
                    reversed[index] = chars[length - index - 1];
                    index++;
                }
                stateSlotB = (stateSlotA + 103) % 128;
                chars = reversed;
            }
            if (shift > 0) {
                int shiftIndex = 0;
                while (true) {
                    state.position = shiftIndex;
                    shiftIndex = state.position;
                    if (shiftIndex >= length) {
                        break;
                    }
                    stateSlotB = (stateSlotA + 65) % 128;
                    chars[shiftIndex] -= params[2];
                    shiftIndex++;
                }
            }
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
