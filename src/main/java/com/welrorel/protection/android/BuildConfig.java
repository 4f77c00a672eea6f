package com.welrorel.protection.android;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.tango.runtime.CharDecodeState;
import app.tango.runtime.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

public final class BuildConfig {
    // Control-flow counters; their values only steer the obfuscated branches.
    private static int decodeCounter;
    private static int decodeStep = 1;
    private static int staticSeed = 1;
    private static int keySeed;
    public static final String VERSION_NAME;
    private static int staticState;

    static {
        initKeySeed();
        int length = KeyEvent.keyCodeFromString("") + 5;
        int offset = 206 - TextUtils.indexOf("", '0', 0);
        int rotation = (ViewConfiguration.getPressedStateDuration() >> 16) + 5;
        Object[] result = new Object[1];
        decryptString(false, "", length, offset, rotation, result);
        VERSION_NAME = ((String) result[0]).intern();
        int next = staticSeed + 33;
        staticState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    private BuildConfig() {
    }

    public static void initKeySeed() {
        keySeed = -781680219;
    }

    /**
     * Decodes an obfuscated string: each char is shifted and passed through a hidden transform,
     * then the result is optionally rotated and reversed.
     */
    private static void decryptString(boolean reverse, String encoded, int length, int offset, int rotation,
            Object[] result) {
        try {
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharDecodeState state = new CharDecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index < length) {
                    decodeStep = (decodeCounter + 59) % 128;
                    char shifted = decoded[index] = (char) (offset + (state.current = source[index]));
                    int seed = keySeed;
                    Map<Integer, Object> methods;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = seed;
                        args[0] = (int) shifted;
                        methods = ReflectionCache.methods;
                        Object method = methods.get(1739674367);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class type = (Class) ReflectionCache.loadClass(20
                                    - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    TextUtils.getCapsMode("", 0, 0) + 1255, (char) View.MeasureSpec.getMode(0));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod("", parameterTypes);
                            methods.put(1739674367, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = methods.get(865700242);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) ReflectionCache.loadClass((elapsedCpuTime < 0L ? -1
                                    : elapsedCpuTime == 0L ? 0 : 1) + 37, 388 - (ViewConfiguration.getEdgeSlop() >> 16),
                                    (char) (42353 - View.MeasureSpec.makeMeasureSpec(0, 0))))
                                    .getMethod("", Object.class, Object.class);
                            methods.put(865700242, method);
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
                if (rotation > 0) {
                    state.shift = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int shift = state.shift;
                    System.arraycopy(copy, 0, decoded, length - shift, shift);
                    int shiftAgain = state.shift;
                    System.arraycopy(copy, shiftAgain, decoded, 0, length - shiftAgain);
                    decodeCounter = (decodeStep + 43) % 128;
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    state.index = 0;
                    decodeStep = (decodeCounter + 111) % 128;
                    while (true) {
                        int position = state.index;
                        if (position < length) {
                            decodeStep = (decodeCounter + 31) % 128;
                            reversed[position] = decoded[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map<Integer, Object> methods = ReflectionCache.methods;
                                Object method = methods.get(865700242);
                                if (method == null) {
                                    int firstArg = Color.rgb(0, 0, 0) + 16777254;
                                    int secondArg = TextUtils.indexOf("", "", 0) + 388;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(firstArg, secondArg,
                                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 42352)))
                                            .getMethod("", Object.class, Object.class);
                                    methods.put(865700242, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decodeCounter = (decodeStep + 83) % 128;
                            continue;
                        }
                        decoded = reversed;
                        break;
                    }
                }
                result[0] = new String(decoded);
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
