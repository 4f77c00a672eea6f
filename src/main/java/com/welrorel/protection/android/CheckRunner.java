/*
 * Runs three Boolean detections on an executor and exposes them through one token object. Each
 * getToken() call creates three BlockingValue promises, hands each to a task built with this
 * runner, and returns a getToken object holding the promises without waiting. The static
 * completeFirst, completeSecond and completeThird bridges let those tasks fill a promise with the
 * value of the matching check wrapper built in the constructor. The detect methods, reached
 * through the invokeDetect bridges, call a reflectively located static method with the Context and
 * a fixed marker, and report true when the reply differs from it. Two static counters are shared
 * by every method and thread: each step adds a constant to them modulo 128, and some branches
 * throw depending on the parity of the sum.
 */
package com.welrorel.protection.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.tango.support.BlockingValue;
import app.tango.runtime.ReflectionCache;

import com.welrorel.protection.functional.lambda$createDefaultErrorHandlerMap$6;
import com.welrorel.protection.functional.lambda$protection$3;
import com.welrorel.protection.functional.setSubclassErrorHandlingOn;
import com.welrorel.protection.model.getToken;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Implements setSubclassErrorHandlingOn so that every getToken() call starts a fresh round of the
 * three checks.
 */
public final class CheckRunner implements setSubclassErrorHandlingOn {
    /**
     * Byte differences read by decryptWithShorts when it builds method names; initNameTable
     * replaces the null start value.
     */
    public static byte[] nameTable = null;
    /**
     * Only its low bits are used: masked with 5 it gives the name seed, and after initNameTable
     * 147 & 5 is 1.
     */
    public static int nameKey;
    // Control-flow counters; their values only steer the obfuscated branches.
    private static int flowState;
    /**
     * Paired with flowState; both stay within 0 to 127, because every update takes a sum of
     * non-negative values modulo 128.
     */
    private static int flowCounter;
    /**
     * Wrappers built in the constructor; the value each one's getToken() returns is what the
     * completers store in the promises.
     */
    private final setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> firstCheck;
    private final setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> secondCheck;
    private final setSubclassErrorHandlingOn<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> thirdCheck;
    /**
     * Receives the three check tasks on every getToken call; an executor that runs tasks inline
     * makes startChecks finish all three before it returns.
     */
    private final Executor executor;

    static {
        // initNameTable, called next, overwrites this with 147, so no reader ever sees the zero.
        nameKey = 0;
        initNameTable();
        flowState = 0;
        flowCounter = 1;
    }

    /**
     * Static bridges give same-package classes, such as SecondCheckSupplier, access to the private
     * detections.
     */
    public static Boolean invokeDetectSecond(Context context) {
        return detectSecond(context);
    }

    public static Boolean invokeDetectFirst(Context context) {
        return detectFirst(context);
    }

    /**
     * Takes the runner explicitly, so a task holding both a runner and a promise can reach the
     * private completer.
     */
    public static void completeSecond(CheckRunner runner, BlockingValue promise) {
        runner.completeSecond(promise);
    }

    public static Boolean invokeDetectThird(Context context) {
        return detectThird(context);
    }

    public static void completeThird(CheckRunner runner, BlockingValue promise) {
        runner.completeThird(promise);
    }

    private void completeThird(BlockingValue promise) {
        flowCounter = (flowState + 27) % 128;
        // The promise is filled before the parity test, so a waiting reader gets the value even if
        // the following throw null fires.
        promise.accept(thirdCheck.getToken());
        // This is flowState + 125; from flowState 0 it gives 125, which is odd, so nothing is
        // thrown.
        int next = flowState + 125;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public static void completeFirst(CheckRunner runner, BlockingValue promise) {
        runner.completeFirst(promise);
    }

    @Override
    public final Object getToken() {
        int state = flowState;
        // These lines add 5: xored is state XOR 5, carry is the shared bits doubled, and (a & b) +
        // (a | b) equals a + b, so flowCounter becomes (flowState + 5) % 128.
        int xored = state & ~5 | ~state & 5;
        int carry = (state & 5) << 1;
        flowCounter = ((xored & carry) + (carry | xored)) % 128;
        // Returns without waiting, because results only holds promises that the executor tasks
        // fill later.
        getToken results = startChecks();
        int counter = flowCounter;
        int common = counter & 0x1b;
        int diff = (counter | 0x1b) & ~common;
        int shifted = common << 1;
        // This works out to (flowCounter + 27) % 128; a flowCounter of 5 gives a flowState of 32.
        flowState = (((diff | shifted) << 1) - (diff ^ shifted)) % 128;
        return results;
    }

    // Returns true when the hidden check does not answer with the expected marker value.
    private static Boolean detectThird(Context context) {
        try {
            int state = flowState;
            int common = state & 5;
            // sum equals flowState + 5, since state XOR 5 plus the doubled common bits is their
            // sum; a flowState of 0 gives 5, which is odd and takes the ordinary path below.
            int sum = ((state | 5) & ~common) + (common << 1);
            flowCounter = sum % 128;
            int parity = sum % 2;
            boolean detected = false;
            // An even sum makes the same reflective call, filling the cache, then discards the
            // reply and throws NullPointerException through throw null.
            if (parity == 0) {
                try {
                    Object[] args = new Object[2];
                    args[1] = 257292287;
                    args[0] = context;
                    Map<Integer, Object> methods = ReflectionCache.methods;
                    // Method objects are cached in the shared ReflectionCache.methods map under a
                    // fixed key; both branches use the same key, so the first call does the lookup
                    // and later calls reuse it.
                    Object method = methods.get(1600708664);
                    if (method == null) {
                        int firstArg = Color.alpha(0) + 33;
                        int secondArg = 278 - TextUtils.getCapsMode("", 0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class type = (Class) ReflectionCache.loadClass(firstArg, secondArg,
                                (char) (10897 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)));
                        // After initNameTable, nameKey & 5 is 1, so the seed 1 is passed as all
                        // three decryptWithShorts parameters.
                        byte key = (byte) (nameKey & 5);
                        byte keyCopy = (byte) key;
                        Object[] name = new Object[1];
                        decryptWithShorts(key, keyCopy, (byte) keyCopy, name);
                        // invoke is given a null receiver, so the method found must be a public
                        // static one taking a Context and an int.
                        method = type.getMethod((String) name[0], Context.class, int.class);
                        methods.put(1600708664, method);
                    }
                    ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps the callee's exception in InvocationTargetException;
                    // rethrowing getCause() surfaces the callee's own exception, and anything
                    // without a cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw null;
            }
            int returned;
            try {
                Object[] args = new Object[2];
                // The same constant is both the argument and the expected reply, so any other
                // integer counts as a detection.
                args[1] = 257292287;
                args[0] = context;
                Map<Integer, Object> methods = ReflectionCache.methods;
                Object method = methods.get(1600708664);
                if (method == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    // Evaluated only on a cache miss; once either branch has stored the Method
                    // under this key, these arguments are no longer computed.
                    Class type = (Class) ReflectionCache.loadClass(34
                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            TextUtils.getCapsMode("", 0, 0) + 278, (char) (10897 - View.MeasureSpec.getMode(0)));
                    byte key = (byte) (nameKey & 5);
                    byte keyCopy = (byte) key;
                    Object[] name = new Object[1];
                    decryptWithShorts(key, keyCopy, (byte) keyCopy, name);
                    method = type.getMethod((String) name[0], Context.class, int.class);
                    methods.put(1600708664, method);
                }
                // The unboxing cast means a null reply fails here with NullPointerException, and
                // that exception leaves through the outer catch.
                returned = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (returned != 257292287) {
                int current = flowState;
                // doubled is (flowState | 77) << 1 and negated is -(flowState XOR 77), so their
                // sum is (flowState + 77) % 128; for example, 0 gives 77.
                int doubled = (current ^ 0x4d | current & 0x4d) << 1;
                int negated = -(~current & 0x4d | current & ~0x4d);
                flowCounter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                detected = true;
            } else {
                int counter = flowCounter;
                // Equals (flowCounter + 49) % 128.
                flowState = ((counter & ~0x31 | ~counter & 0x31)
                        + ((counter & 0x31) << 1)) % 128;
            }
            Boolean result = detected;
            int counter = flowCounter;
            int masked = counter & 0x45;
            int combined = counter ^ 0x45 | masked;
            // next is flowCounter + 69. For flowState 0 and flowCounter 5, a detection leaves
            // flowCounter at 77 and next at 146, while no detection leaves 5 and next at 74; both
            // are even, so the result is returned.
            int next = (masked ^ combined) + ((combined & masked) << 1);
            flowState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return result;
        } catch (Throwable thrown) {
            // Checked reflection exceptions such as NoSuchMethodException or
            // IllegalAccessException leave through sneakyThrow, neither declared nor wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Runs the three checks on the executor, each completing its own promise.
    private getToken startChecks() {
        // Each check gets its own promise; tasks are submitted first, second, third, but a pooled
        // executor may finish them in any order.
        BlockingValue<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> first = new BlockingValue<>();
        executor.execute(new isSubclassErrorHandlingOn(this, first));
        BlockingValue<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> second = new BlockingValue<>();
        executor.execute(new com.welrorel.protection.android.lambda$createDefaultErrorHandlerMap$6(this, second));
        BlockingValue<lambda$createDefaultErrorHandlerMap$6<Boolean, Exception>> third = new BlockingValue<>();
        executor.execute(new ThirdResultTask(this, third));
        // The promises are still unfilled at this point; results only bundles them for later
        // reading.
        getToken results = new getToken(first, second, third);
        int state = flowState;
        // next equals flowState + 19. An even value reaches the division by zero, which throws
        // ArithmeticException, while a flowState of 0 gives 19 and returns results.
        int next = ((state | 0x14) << 1) - (state ^ 0x14) - 1;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 61 / 0;
        }
        return results;
    }

    private void completeFirst(BlockingValue promise) {
        int counter = flowCounter;
        int common = counter & 0x51;
        int diff = (counter | 0x51) & ~common;
        // Negating twice leaves the doubled common bits unchanged, so sum is flowCounter + 81.
        int carry = -(-(common << 1));
        int sum = (diff & carry) + (diff | carry);
        flowState = sum % 128;
        int parity = sum % 2;
        // The value is delivered before the parity check, so an odd sum throws only after the
        // promise holds it.
        promise.accept(firstCheck.getToken());
        if (parity != 0) {
            throw null;
        }
    }

    private void completeSecond(BlockingValue promise) {
        // completeSecond has no throwing branch; it only moves flowState, first to flowCounter +
        // 33 and then to flowCounter + 113, modulo 128.
        flowState = (flowCounter + 33) % 128;
        promise.accept(secondCheck.getToken());
        int counter = flowCounter;
        int doubled = (counter | 0x71) << 1;
        int negated = -(~counter & 0x71 | counter & ~0x71);
        flowState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
    }

    /**
     * Each check wraps a supplier over the same Context using lambda$protection$3.BuildConfig with
     * Exception.class; the second supplier calls detectSecond.
     */
    public CheckRunner(Context context, Executor executor) {
        firstCheck = lambda$protection$3.BuildConfig(new handleToken(context), Exception.class);
        secondCheck = lambda$protection$3.BuildConfig(new SecondCheckSupplier(context), Exception.class);
        thirdCheck = lambda$protection$3.BuildConfig(new internalFailureToken(context), Exception.class);
        this.executor = executor;
    }

    // Returns true when the hidden check does not answer with the expected marker value.
    private static Boolean detectSecond(Context context) {
        try {
            // next is flowCounter + 81. Here an odd value takes the throwing branch, and a
            // starting flowCounter of 1 gives 82, which is even.
            int next = flowCounter + 81;
            flowState = next % 128;
            int parity = next % 2;
            boolean detected = false;
            if (parity != 0) {
                try {
                    Object[] args = new Object[2];
                    args[1] = 257292287;
                    args[0] = context;
                    Map<Integer, Object> methods = ReflectionCache.methods;
                    // The key differs from those of the other detections, so each detection
                    // resolves and stores its own Method.
                    Object method = methods.get(-1919711104);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0, 0) + 31,
                                358 - Color.alpha(0),
                                (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 41972));
                        // Same seed of 1 as detectThird, which gives decryptWithShorts an 8-byte
                        // name buffer.
                        byte key = (byte) (nameKey & 5);
                        byte keyCopy = (byte) key;
                        Object[] name = new Object[1];
                        decryptWithShorts(key, keyCopy, (byte) keyCopy, name);
                        method = type.getMethod((String) name[0], Context.class, int.class);
                        methods.put(-1919711104, method);
                    }
                    ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw null;
            }
            int returned;
            try {
                Object[] args = new Object[2];
                args[1] = 257292287;
                args[0] = context;
                Map<Integer, Object> methods = ReflectionCache.methods;
                Object method = methods.get(-1919711104);
                if (method == null) {
                    // Runs only on a cache miss; the first call for this key pays for class
                    // loading and building the name.
                    Class type = (Class) ReflectionCache.loadClass(29 - ImageFormat.getBitsPerPixel(0),
                            358 - (ViewConfiguration.getEdgeSlop() >> 16),
                            (char) (41972 - (KeyEvent.getMaxKeyCode() >> 16)));
                    byte key = (byte) (nameKey & 5);
                    byte keyCopy = (byte) key;
                    Object[] name = new Object[1];
                    decryptWithShorts(key, keyCopy, (byte) keyCopy, name);
                    method = type.getMethod((String) name[0], Context.class, int.class);
                    methods.put(-1919711104, method);
                }
                returned = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (returned != 257292287) {
                int counter = flowCounter;
                int masked = counter & 0x15;
                int combined = -(-(counter | 0x15));
                // masked plus combined is flowCounter + 21, so a detection sets flowState to
                // (flowCounter + 21) % 128.
                flowState = (((masked | combined) << 1) - (combined ^ masked)) % 128;
                detected = true;
            } else {
                int state = flowState;
                // -2 - ~x equals x - 1, and x is flowState + 100, so flowCounter becomes
                // (flowState + 99) % 128.
                flowCounter = (-2 - ~((state ^ 0x64) + ((state & 0x64) << 1))) % 128;
            }
            Boolean result = detected;
            int state = flowState;
            // flowCounter ends as (flowState + 41) % 128; this detection has no parity throw on
            // the way out.
            flowCounter = (((state | 0x2a) << 1) - (state ^ 0x2a) - 1) % 128;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from the name table.
    private static void decryptWithShorts(short offsetSeed, short indexSeed, short lengthSeed, Object[] result) {
        byte[] table = nameTable;
        // With seeds of 0, position starts at 11, the buffer holds 10 bytes and value starts at
        // 80; seeds of 1 give position 4, 8 bytes and value 103.
        int position = 11 - indexSeed * 7;
        int trim = lengthSeed * 2;
        int value = offsetSeed * 23 + 80;
        // A lengthSeed of 5 or more makes the size negative, so new byte[] throws
        // NegativeArraySizeException; the callers shown pass only 0 or 1.
        byte[] output = new byte[10 - trim];
        int last = 9 - trim;
        int index;
        // With a null table, the first byte becomes last - value + 1 and reading starts one slot
        // further on.
        if (table == null) {
            index = 0;
            position++;
            value = last + -value + 1;
        } else {
            index = 0;
        }
        while (true) {
            // Each byte is stored before the stop test, so exactly last + 1 bytes are written and
            // the whole buffer is filled.
            output[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int hibyte) constructor with a high byte of 0 maps each byte
                // to the char of its unsigned value, 0 to 255.
                result[0] = new String(output, 0);
                return;
            }
            index++;
            byte delta = table[position];
            position++;
            // Each next byte is the previous one minus the table entry plus 1, so the table holds
            // differences between neighbouring bytes.
            value = value + -delta + 1;
        }
    }

    public static void initNameTable() {
        // Called from the static initializer; calling it again resets both fields to the same
        // values.
        nameTable = new byte[]{};
        nameKey = 147;
    }

    // Returns true when the hidden check does not answer with the expected marker value.
    private static Boolean detectFirst(Context context) {
        try {
            int state = flowState;
            // doubled plus negated equals flowState + 21; a flowState of 0 gives 21, which is odd
            // and takes the ordinary path.
            int doubled = (state ^ 0x15 | state & 0x15) << 1;
            int negated = -(~state & 0x15 | state & ~0x15);
            int sum = (doubled & negated) + (negated | doubled);
            flowCounter = sum % 128;
            int parity = sum % 2;
            boolean detected = false;
            if (parity == 0) {
                try {
                    Object[] args = new Object[2];
                    args[1] = 257292287;
                    args[0] = context;
                    Map<Integer, Object> methods = ReflectionCache.methods;
                    Object method = methods.get(1769633683);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(19 - View.MeasureSpec.getSize(0),
                                View.getDefaultSize(0, 0) + 339, (char) (35251 - TextUtils.lastIndexOf("", '0', 0, 0)));
                        // detectFirst passes a fixed seed of 0 rather than one derived from
                        // nameKey, which gives a 10-byte name buffer.
                        byte key = (byte) 0;
                        byte keyCopy = (byte) key;
                        Object[] name = new Object[1];
                        decryptWithShorts(key, keyCopy, (byte) keyCopy, name);
                        method = type.getMethod((String) name[0], Context.class, int.class);
                        methods.put(1769633683, method);
                    }
                    ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw null;
            }
            int returned;
            try {
                Object[] args = new Object[2];
                args[1] = 257292287;
                args[0] = context;
                Map<Integer, Object> methods = ReflectionCache.methods;
                Object method = methods.get(1769633683);
                if (method == null) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class type = (Class) ReflectionCache.loadClass((complexToFloat > 0.0F ? 1
                            : complexToFloat == 0.0F ? 0 : -1) + 19,
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 339,
                            (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 35252));
                    byte key = (byte) 0;
                    byte keyCopy = (byte) key;
                    Object[] name = new Object[1];
                    decryptWithShorts(key, keyCopy, (byte) keyCopy, name);
                    method = type.getMethod((String) name[0], Context.class, int.class);
                    methods.put(1769633683, method);
                }
                returned = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (returned != 257292287) {
                int current = flowState;
                // A detection adds 91; the other branch adds 107, since masked plus combined
                // equals flowState + 107.
                flowCounter = ((current ^ 0x5b) + ((current & 0x5b) << 1)) % 128;
                detected = true;
            } else {
                int current = flowState;
                int masked = current & 0x6b;
                int combined = -(-(current ^ 0x6b | masked));
                flowCounter = ((masked ^ combined) + ((combined & masked) << 1)) % 128;
            }
            Boolean result = detected;
            int current = flowState;
            // (s & 30) + (s | 30) is s + 30, so flowCounter ends as (flowState + 29) % 128.
            flowCounter = ((current & 0x1e) + (current | 0x1e) - 1) % 128;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
