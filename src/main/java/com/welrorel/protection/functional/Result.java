package com.welrorel.protection.functional;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.tango.util.Checks;
import app.tango.runtime.CipherState;
import app.tango.runtime.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class Result<T, E extends Exception> implements Iterable<T> {

    private final T value;
    private final E error;
    // Shared counters stepped on most calls; odd or even values decide the trap branches.
    private static int position = 0;
    private static int stamp = 1;

    private Result(final T value, final E error) {
        this.value = value;
        this.error = error;
    }

    // Decodes an encoded literal into out[0]; the per-character transform and the index
    // advance are looked up reflectively.
    private static void decodeString(boolean reverse, String encoded, int length, int offset, int rotation,
            Object[] out) {
        try {
            Object chars;
            if (encoded != null) {
                int next = sequenceA + 89;
                sequenceB = next % 128;
                if (next % 2 == 0) {
                    encoded.toCharArray();
                    throw null;
                }
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            char[] data = (char[]) chars;
            CipherState state = new CipherState();
            char[] decoded = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index < length) {
                    sequenceB = (sequenceA + 9) % 128;
                    char shifted = decoded[index] = (char) (offset + (state.current = data[index]));
                    int key = stringKey;
                    Map<Integer, Object> cache;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) shifted;
                        cache = ReflectionCache.methods;
                        Object method = cache.get(1739674367);
                        if (method == null) {
                            int classLength = 19 - (ViewConfiguration.getTouchSlop() >> 8);
                            int classOffset = Gravity.getAbsoluteGravity(0, 0) + 1255;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class type = (Class) ReflectionCache.loadClass(classLength, classOffset,
                                    (char) (1
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod("b", parameterTypes);
                            cache.put(1739674367, method);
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
                        Object method = cache.get(865700242);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getTapTimeout() >> 16)
                                    + 38, 388 - Color.alpha(0), (char) (42353 - TextUtils.getTrimmedLength(""))))
                                    .getMethod("a", Object.class, Object.class);
                            cache.put(865700242, method);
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
                    sequenceB = (sequenceA + 23) % 128;
                }
                if (reverse) {
                    sequenceA = (sequenceB + 115) % 128;
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (true) {
                        int reverseIndex = state.index;
                        if (reverseIndex < length) {
                            sequenceB = (sequenceA + 117) % 128;
                            reversed[reverseIndex] = decoded[length - reverseIndex - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map<Integer, Object> cache = ReflectionCache.methods;
                                Object method = cache.get(865700242);
                                if (method == null) {
                                    int classLength = 38 - Color.argb(0, 0, 0, 0);
                                    int classOffset = View.MeasureSpec.getSize(0) + 388;
                                    float distance = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(classLength, classOffset,
                                            (char) ((distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 42353)))
                                            .getMethod("a", Object.class, Object.class);
                                    cache.put(865700242, method);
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
                        decoded = reversed;
                        break;
                    }
                }
                out[0] = new String(decoded);
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static int stringKey = -781680319;
    private static int sequenceA = 0;
    private static int sequenceB = 1;

    public static <T, E extends Exception> Result<T, E> failure(E error) {
        Result<T, E> result = new Result<>(null, Checks.notNull(error));
        position = (stamp + 95) % 128;
        return result;
    }

    public static <T, E extends Exception> Result<T, E> success(T valueContainer) {
        Result<T, E> result = new Result<>(Checks.notNull(valueContainer), null);
        int next = position + 95;
        stamp = next % 128;
        if (next % 2 == 0) {
            int trap = 80 / 0;
        }
        return result;
    }

    public static <T, E extends Exception> Result<T, E> of(final T value) {
        position = (stamp + 21) % 128;
        Result<T, E> result = success(value);
        position = (stamp + 45) % 128;
        return result;
    }

    public final T recover(Executor2<? super E, ? extends T> func) {
        int next = position + 79;
        int counter = next % 128;
        stamp = counter;
        if (next % 2 == 0) {
            throw null;
        }
        T value = this.value;
        if (value != null) {
            counter += 63;
            position = counter % 128;
            return value;
        }
        return func.apply(this.error);
    }

    private boolean hasValue() {
        int next = position + 117;
        int counter = next % 128;
        stamp = counter;
        if (next % 2 == 0) {
            throw null;
        }
        if (this.value != null) {
            counter += 85;
            position = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            return true;
        }
        return false;
    }

    public final T getOrThrow() {
        try {
            int next = stamp + 87;
            int counter = next % 128;
            position = counter;
            if (next % 2 != 0) {
                throw null;
            }
            T value = this.value;
            if (value == null) {
                throw error;
            }
            counter += 53;
            stamp = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final <U> Result<U, E> flatMap(final Executor2<? super T, Result<U, E>> mapper) {
        int counter = (position + 3) % 128;
        stamp = counter;
        T value = this.value;
        if (value != null) {
            counter += 83;
            position = counter % 128;
            return mapper.apply(value);
        }
        counter += 37;
        position = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return (Result<U, E>) this;
    }

    public final boolean hasError() {
        int next = stamp + 43;
        int counter = next % 128;
        position = counter;
        if (next % 2 != 0) {
            E error = this.error;
            int trap = 65 / 0;
            if (error != null) {
                return true;
            }
        } else if (this.error != null) {
            return true;
        }
        counter += 87;
        stamp = counter % 128;
        if (counter % 2 == 0) {
            int trap = 87 / 0;
        }
        return false;
    }

    public final T orElse(final T other) {
        int next = position + 105;
        int counter = next % 128;
        stamp = counter;
        if (next % 2 == 0) {
            throw null;
        }
        T value = this.value;
        if (value != null) {
            return value;
        }
        counter += 117;
        position = counter % 128;
        return other;
    }

    public final Result<T, E> ifPresent(final Receiver<? super T> action) {
        int counter = (position + 61) % 128;
        stamp = counter;
        T value = this.value;
        if (value != null) {
            counter += 123;
            position = counter % 128;
            if (counter % 2 != 0) {
                action.accept(value);
                throw null;
            }
            action.accept(value);
        }
        return this;
    }

    public final <U> Result<U, E> map(final Executor2<? super T, U> mapper) {
        int counter = (position + 37) % 128;
        stamp = counter;
        T value = this.value;
        if (value != null) {
            counter += 101;
            position = counter % 128;
            int parity = counter % 2;
            U mapped = mapper.apply(value);
            if (parity != 0) {
                success(mapped);
                throw null;
            }
            return success(mapped);
        }
        return (Result<U, E>) this;
    }

    public final Maybe<T> toOptional() {
        int next = position + 109;
        int counter = next % 128;
        stamp = counter;
        if (next % 2 == 0) {
            throw null;
        }
        T value = this.value;
        if (value != null) {
            counter += 59;
            position = counter % 128;
            if (counter % 2 != 0) {
                Maybe.of(value);
                throw null;
            }
            return Maybe.of(value);
        }
        return Maybe.empty();
    }

    @Override
    public final boolean equals(final Object object) {
        int next = position + 51;
        stamp = next % 128;
        if (next % 2 == 0) {
            int trap = 70 / 0;
            if (this == object) {
                return true;
            }
        } else if (this == object) {
            return true;
        }
        if (object != null) {
            Class<?> type = object.getClass();
            if (Result.class == type) {
                final Result<?, ?> other = (Result<?, ?>) object;
                T value = this.value;
                if (value != null) {
                    int check = position + 103;
                    stamp = check % 128;
                    if (check % 2 == 0) {
                        value.equals(other.value);
                        throw null;
                    }
                    if (!value.equals(other.value)) {
                        position = (stamp + 113) % 128;
                        return false;
                    }
                } else if (other.value != null) {
                    return false;
                }
                E error = this.error;
                Exception otherError = other.error;
                if (error != null) {
                    return error.equals(otherError);
                }
                if (otherError == null) {
                    position = (stamp + 123) % 128;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int counter = stamp;
        position = (counter + 33) % 128;
        T value = this.value;
        int errorHash = 0;
        int valueHash;
        if (value != null) {
            counter += 77;
            position = counter % 128;
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }
        int scaled = valueHash * 31;
        E error = this.error;
        if (error != null) {
            position = (stamp + 69) % 128;
            errorHash = error.hashCode();
        }
        int hash = scaled + errorHash;
        int next = stamp + 103;
        position = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return hash;
    }

    @Override
    public final Iterator<T> iterator() {
        int next = position + 95;
        stamp = next % 128;
        if (next % 2 == 0) {
            hasValue();
            throw null;
        }
        if (hasValue()) {
            position = (stamp + 87) % 128;
            return Collections.singletonList(value).iterator();
        }
        Iterator<T> iterator = Collections.<T>emptyList().iterator();
        int after = stamp + 5;
        position = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return iterator;
    }

    // Rethrows any throwable without declaring it.
    private static <X extends Throwable> RuntimeException sneakyThrow(Throwable t) throws X {
        throw (X) t;
    }

    @Override
    public final String toString() {
        int next = position + 9;
        stamp = next % 128;
        if (next % 2 == 0) {
            hasValue();
            throw null;
        }
        if (hasValue()) {
            StringBuilder builder = new StringBuilder();
            int prefixLength = (ViewConfiguration.getScrollBarSize() >> 8) + 3;
            int prefixOffset = Color.red(0) + 225;
            int prefixRotation = 1 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] prefix = new Object[1];
            decodeString(true, "\u0004\uffe8\u0014", prefixLength, prefixOffset, prefixRotation, prefix);
            StringBuilder prefixed = builder.append(((String) prefix[0]).intern()).append(value);
            int suffixLength = KeyEvent.normalizeMetaState(0) + 1;
            int suffixOffset = TextUtils.lastIndexOf("", '0', 0) + 248;
            int suffixRotation = Color.rgb(0, 0, 0) + 16777217;
            Object[] suffix = new Object[1];
            decodeString(false, "\0", suffixLength, suffixOffset, suffixRotation, suffix);
            return prefixed.append(((String) suffix[0]).intern()).toString();
        }
        StringBuilder builder = new StringBuilder();
        int prefixLength = 4 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        int prefixOffset = TextUtils.indexOf("", '0', 0) + 228;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int prefixRotation = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 4;
        Object[] prefix = new Object[1];
        decodeString(true, "\u0012\t\t\uffdc", prefixLength, prefixOffset, prefixRotation, prefix);
        StringBuilder prefixed = builder.append(((String) prefix[0]).intern()).append(error);
        int suffixLength = 1 - (KeyEvent.getMaxKeyCode() >> 16);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int suffixOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 246;
        int suffixRotation = (ViewConfiguration.getTapTimeout() >> 16) + 1;
        Object[] suffix = new Object[1];
        decodeString(false, "\0", suffixLength, suffixOffset, suffixRotation, suffix);
        String text = prefixed.append(((String) suffix[0]).intern()).toString();
        position = (stamp + 47) % 128;
        return text;
    }
}
