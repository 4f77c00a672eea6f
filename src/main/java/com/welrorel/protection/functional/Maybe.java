/*
 * Holds an optional value in the manner of java.util.Optional, where a null value field means
 * empty and one shared EMPTY instance is what empty() hands out. ofNullable, of and empty build
 * instances; map, flatMap and or derive further Maybes; get, orElse, orElseGet and orNull extract
 * the value. The class is also an Iterable of zero or one element, so a Maybe can be searched by
 * Finder.find or walked in a for-each loop. Most methods read and rewrite the static tick and tock
 * fields, which are shared by all instances, and toString builds its text through the private
 * decode routine.
 */
package com.welrorel.protection.functional;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.tango.util.Checks;
import app.tango.util.DecodeState;
import app.tango.runtime.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class Maybe<T> implements Iterable<T> {
    private static int decodeTick;
    private static int decodeTock = 1;
    /**
     * Passed as the second int argument to the per-character transform in decode; initDecodeKey
     * sets it from the static initializer.
     */
    private static int decodeKey;
    private static int tick = 1;
    /**
     * Shared instance holding null; empty() returns it regardless of T, and map and flatMap reuse
     * an empty this under a new type parameter in the same way.
     */
    private static final Maybe<Object> EMPTY;
    /**
     * One preallocated exception thrown by get on an empty Maybe, so all such throws share this
     * instance and the stack trace recorded when the class was initialized.
     */
    private static final NoSuchElementException NO_VALUE;
    private static int tock;
    /**
     * Null marks an empty Maybe; every presence check in this class tests this field directly.
     */
    private final T value;

    static {
        // Runs first in the static initializer, so decodeKey is set before the static fields below
        // are created and before any decode call.
        initDecodeKey();
        EMPTY = new Maybe<>(null);
        NO_VALUE = new NoSuchElementException();
        int i = tick + 65;
        tock = i % 128;
        if (i % 2 != 0) {
            int i1 = 61 / 0;
        }
    }

    /**
     * Dispatches on null: a non-null argument goes through of, and a null one yields the shared
     * EMPTY through empty().
     */
    public static <T> Maybe<T> ofNullable(T o) {
        int i = tock + 113;
        tick = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (o != null) {
            Maybe on = of(o);
            int i1 = tock + 103;
            tick = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return on;
        }
        Maybe<T> token = empty();
        int i1 = tock + 7;
        tick = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return token;
    }

    public static <T> Maybe<T> of(T o) {
        // The argument passes through Checks.requireNonNull before it is stored; ofNullable is the
        // factory that accepts a possibly null value.
        Maybe on = new Maybe<>(Checks.requireNonNull(o));
        tick = (tock + 77) % 128;
        return on;
    }

    public static <T> Maybe<T> empty() {
        int tick = Maybe.tick;
        Maybe on = EMPTY;
        int i = tick + 121;
        tock = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return on;
    }

    /**
     * Unlike map, the Maybe returned by the mapper is passed back as is, so a mapper returning an
     * empty Maybe makes the whole result empty; when this is empty the mapper is never called and
     * this is returned cast to the new type.
     */
    public final <U> Maybe<U> flatMap(Executor2<? super T, Maybe<U>> mapper) {
        T o1 = value;
        if (o1 != null) {
            Maybe<U> on = mapper.apply(o1);
            tock = (tick + 33) % 128;
            return on;
        }
        tock = (tick + 39) % 128;
        return (Maybe<U>) this;
    }

    /**
     * True exactly when value is null, the opposite of isPresent.
     */
    public final boolean isEmpty() {
        int tock = Maybe.tock;
        tick = (tock + 101) % 128;
        if (value == null) {
            tock += 117;
            tick = tock % 128;
            return true;
        }
        tock += 43;
        tick = tock % 128;
        return false;
    }

    /**
     * The supplier is called only when value is null, so a costly fallback is not computed for a
     * present Maybe.
     */
    public final T orElseGet(Supplier<? extends T> other) {
        int i = tick + 13;
        tock = i % 128;
        if (i % 2 != 0) {
            T o = value;
            int i1 = 8 / 0;
            if (o != null) {
                return value;
            }
        } else if (value != null) {
            return value;
        }
        // Whatever the supplier returns, null included, is returned unchanged.
        T token = other.get();
        int i1 = tick + 35;
        tock = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return token;
    }

    /**
     * Returns the raw field, giving null for an empty Maybe where get would throw.
     */
    public final T orNull() {
        int i = tick + 119;
        tock = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final boolean isPresent() {
        int tick = Maybe.tick;
        tock = (tick + 69) % 128;
        if (value != null) {
            tick += 117;
            tock = tick % 128;
            return true;
        }
        return false;
    }

    /**
     * Returns this when present; otherwise returns the supplier's Maybe, which may itself be
     * empty.
     */
    public final Maybe<T> or(Supplier<Maybe<T>> other) {
        int i = tock + 119;
        tick = i % 128;
        if (i % 2 == 0) {
            isPresent();
            throw null;
        }
        if (isPresent()) {
            return this;
        }
        Maybe<T> token = other.get();
        tick = (tock + 57) % 128;
        return token;
    }

    /**
     * The fallback is already computed by the caller before this call, unlike orElseGet, and it is
     * returned unchanged when empty, even if it is null.
     */
    public final T orElse(T other) {
        int i = (tick + 67) % 128;
        tock = i;
        T o1 = value;
        if (o1 != null) {
            i++;
            int i1 = i % 128;
            tick = i1;
            if (i % 2 == 0) {
                throw null;
            }
            i1 += 111;
            tock = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return o1;
        }
        return other;
    }

    /**
     * Throws the shared NO_VALUE when empty, so callers that expect emptiness should test
     * isPresent first or use orElse or orNull.
     */
    public final T get() {
        T o = value;
        if (o == null) {
            throw NO_VALUE;
        }
        int i = tick + 113;
        int i1 = i % 128;
        tock = i1;
        if (i % 2 != 0) {
            throw null;
        }
        i1 += 65;
        tick = i1 % 128;
        return o;
    }

    /**
     * When this is empty the mapper is not called and this is returned cast to Maybe<U>.
     */
    public final <U> Maybe<U> map(Executor2<? super T, ? extends U> mapper) {
        int i = tick + 49;
        tock = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        T o1 = value;
        if (o1 != null) {
            // The mapper's result is wrapped with of rather than ofNullable, so a null result goes
            // through Checks.requireNonNull instead of becoming an empty Maybe.
            Maybe on = of(mapper.apply(o1));
            tock = (tick + 45) % 128;
            return on;
        }
        return (Maybe<U>) this;
    }

    /**
     * Calls receiver only for a present value and returns this in both cases, so further calls can
     * be chained.
     */
    public final Maybe<T> ifPresent(Receiver<? super T> receiver) {
        int i = tick + 117;
        tock = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        T o = value;
        if (o != null) {
            receiver.accept(o);
            tick = (tock + 123) % 128;
        }
        int i1 = tock + 53;
        tick = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 46 / 0;
        }
        return this;
    }

    /**
     * Private, so instances come only from of, ofNullable and the EMPTY constant.
     */
    private Maybe(T o) {
        value = o;
    }

    // Decodes an encoded string into out[0]; each char goes through a reflectively resolved transform.
    private static void decode(boolean reverse, String encoded, int length, int offset, int rotation, Object[] out) {
        try {
            decodeTick = (decodeTock + 85) % 128;
            // length sets both the size of the output and the number of source chars read,
            // starting at index 0.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecodeState state = new DecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index < length) {
                    decodeTick = (decodeTock + 7) % 128;
                    // Each char is first shifted by offset, and the shifted value is then replaced
                    // by the transform's result computed with decodeKey.
                    char c = decoded[index] = (char) (offset + (state.current = source[index]));
                    int key = decodeKey;
                    Map<Integer, Object> map;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) c;
                        map = ReflectionCache.methods;
                        // Resolved Method objects are cached in ReflectionCache.methods under
                        // fixed integer keys, so the class load and getMethod lookup happen only
                        // on first use.
                        Object o = map.get(1739674367);
                        if (o == null) {
                            Class type = (Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0') - 29,
                                    Gravity.getAbsoluteGravity(0, 0) + 1255,
                                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            o = type.getMethod("", parameterTypes);
                            map.put(1739674367, o);
                        }
                        charValue = (Character) ((Method) o).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps an exception thrown by the target in
                        // InvocationTargetException; rethrowing getCause surfaces the target's own
                        // exception.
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
                        Object o = map.get(865700242);
                        if (o == null) {
                            o = ((Class) ReflectionCache.loadClass(View.resolveSize(0, 0) + 38,
                                    388 - (android.os.Process.myTid() >> 22),
                                    (char) (42353 - TextUtils.getTrimmedLength(""))))
                                    .getMethod("", Object.class, Object.class);
                            map.put(865700242, o);
                        }
                        ((Method) o).invoke(null, args);
                        // Nothing else in this loop changes state.index; the method invoked just
                        // above receives state and has to advance it for the loop to end.
                        continue;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Rotates left by rotation positions: copy[shift..] moves to the front and
                // copy[0..shift) to the end, so with length 5 and rotation 2, abcde becomes cdeab;
                // a rotation larger than length makes arraycopy throw IndexOutOfBoundsException.
                if (rotation > 0) {
                    decodeTock = (decodeTick + 81) % 128;
                    state.shift = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int shift = state.shift;
                    System.arraycopy(copy, 0, decoded, length - shift, shift);
                    int shift1 = state.shift;
                    System.arraycopy(copy, shift1, decoded, 0, length - shift1);
                }
                // Reversal runs after rotation, filling reversed from the end of decoded, and it
                // again depends on the cached method to advance state.index.
                if (reverse) {
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (true) {
                        int index1 = state.index;
                        if (index1 < length) {
                            decodeTick = (decodeTock + 37) % 128;
                            reversed[index1] = decoded[length - index1 - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map<Integer, Object> map = ReflectionCache.methods;
                                Object o = map.get(865700242);
                                if (o == null) {
                                    int i2 = 37 - ImageFormat.getBitsPerPixel(0);
                                    int i3 = 388 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    float length1 = PointF.length(0.0F, 0.0F);
                                    o = ((Class) ReflectionCache.loadClass(i2, i3,
                                            (char) ((length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) + 42353)))
                                            .getMethod("", Object.class, Object.class);
                                    map.put(865700242, o);
                                }
                                ((Method) o).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            decodeTick = (decodeTock + 109) % 128;
                            continue;
                        }
                        decoded = reversed;
                        break;
                    }
                }
                // The result is passed back through out[0] because the method returns void.
                out[0] = new String(decoded);
                return;
            }
        } catch (Throwable undeclared) {
            // Any Throwable from the reflective calls, checked ones included, is rethrown
            // unchanged without being declared.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Public, so a repeat call only writes the same constant into decodeKey again.
     */
    public static void initDecodeKey() {
        decodeKey = -781680241;
    }

    /**
     * Equal when other is this, when both are empty, or when the values are equal by value.equals;
     * the exact-class test rejects null and any other type, including subclasses.
     */
    @Override
    public final boolean equals(Object other) {
        int i = (tick + 55) % 128;
        tock = i;
        if (this == other) {
            i += 101;
            tick = i % 128;
            if (i % 2 == 0) {
                int i1 = 93 / 0;
            }
            return true;
        }
        if (other != null) {
            Class c = other.getClass();
            if (Maybe.class == c) {
                Maybe on = (Maybe) other;
                T o1 = value;
                if (o1 != null) {
                    tock = (tick + 33) % 128;
                    return o1.equals(on.value);
                }
                if (on.value == null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Consistent with equals: an empty Maybe hashes to 0 and a present one to its value's
     * hashCode.
     */
    @Override
    public final int hashCode() {
        int tick = Maybe.tick;
        tock = (tick + 39) % 128;
        T o = value;
        if (o != null) {
            return o.hashCode();
        }
        tick += 113;
        tock = tick % 128;
        return 0;
    }

    /**
     * Yields the value once when present and nothing when empty, which lets Finder.find or a
     * for-each loop treat a Maybe as a collection.
     */
    @Override
    public final Iterator<T> iterator() {
        tick = (tock + 11) % 128;
        if (isPresent()) {
            tick = (tock + 117) % 128;
            return Collections.singletonList(value).iterator();
        }
        Iterator iterator = Collections.emptyList().iterator();
        int i = tick + 17;
        tock = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return iterator;
    }

    /**
     * Present and empty cases produce different decoded literals; the present form is a decoded
     * prefix, then the value, then a decoded suffix.
     */
    @Override
    public final String toString() {
        tock = (tick + 53) % 128;
        if (isPresent()) {
            StringBuilder builder = new StringBuilder();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int i = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 4;
            int i1 = KeyEvent.keyCodeFromString("") + 285;
            int i2 = (ViewConfiguration.getTouchSlop() >> 8) + 2;
            Object[] out;
            Object[] result = out = new Object[1];
            decode(true, "", i, i1, i2, out);
            // The decoded pieces are interned, so repeated calls share the same String instances
            // for them.
            StringBuilder builder1 = builder.append(((String) result[0]).intern()).append(value);
            int i3 = 1 - Color.alpha(0);
            int i4 = 305 - (ViewConfiguration.getEdgeSlop() >> 16);
            int i5 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1;
            Object[] out1;
            Object[] result1 = out1 = new Object[1];
            decode(true, "", i3, i4, i5, out1);
            String s = builder1.append(((String) result1[0]).intern()).toString();
            tock = (tick + 121) % 128;
            return s;
        }
        int i = ExpandableListView.getPackedPositionGroup(0L) + 4;
        int i1 = TextUtils.lastIndexOf("", '0') + 281;
        int i2 = 3 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] out;
        Object[] result = out = new Object[1];
        decode(false, "", i, i1, i2, out);
        return ((String) result[0]).intern();
    }

    /**
     * The unchecked cast to T is erased at run time, so the Throwable is thrown as is while the
     * compiler sees no checked exception; the RuntimeException return type lets callers write
     * throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
