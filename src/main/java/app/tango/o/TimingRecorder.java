/*
 * Create builds a recorder whose source is Clocks.DEFAULT. Open makes a Span that reads the source
 * token when it is constructed; close reads the token again and stores the difference in records
 * under the span's key. Spans reach the recorder's private fields through the static getSource and
 * getRecords methods, and snapshot exposes the records read-only. Static counters are updated on
 * most calls.
 */
package app.tango.o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Records, per key, how far the source value advanced between opening and closing a span.
public final class TimingRecorder {

    private static int state = 1;
    private static int init = 0;
    /**
     * GetToken returns a boxed Long; a null token makes the unboxing in Span throw
     * NullPointerException.
     */
    private final com.welrorel.protection.functional.setSubclassErrorHandlingOn<Long> source;
    /**
     * Keeps one value per key, so closing a second span with the same key replaces the earlier
     * value; HashMap has no synchronization.
     */
    private final HashMap<com.welrorel.protection.model.access$100, Long> records = new HashMap<>();

    private TimingRecorder(com.welrorel.protection.functional.setSubclassErrorHandlingOn<Long> source) {
        this.source = source;
    }

    /**
     * A static accessor that Span uses to read the private source field of its owner.
     */
    public static com.welrorel.protection.functional.setSubclassErrorHandlingOn getSource(TimingRecorder recorder) {
        int current = init;
        state = (((current | 0x33) << 1) - (current ^ 0x33)) % 128;
        com.welrorel.protection.functional.setSubclassErrorHandlingOn<Long> source = recorder.source;
        int next = (current ^ 7) + ((current & 7) << 1);
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return source;
    }

    /**
     * The map returned is the live records map, so Span.close writes straight into it.
     */
    public static HashMap getRecords(TimingRecorder recorder) {
        int current = state;
        int shared = current & 0x41;
        int next = (((current | 0x41) & ~shared) + (shared << 1)) % 128;
        init = next;
        HashMap<com.welrorel.protection.model.access$100, Long> map = recorder.records;
        int diff = next ^ 0x6b;
        int doubled = (next & 0x6b | diff) << 1;
        int negated = -diff;
        int result = (doubled ^ negated) + ((doubled & negated) << 1);
        state = result % 128;
        if (result % 2 == 0) {
            throw null;
        }
        return map;
    }

    /**
     * The recorder always uses Clocks.DEFAULT as its source, since the constructor is private.
     */
    public static TimingRecorder create() {
        TimingRecorder recorder = new TimingRecorder(Clocks.DEFAULT);
        int current = state;
        init = (((current ^ 0x4d | current & 0x4d) << 1) - (~current & 0x4d | current & ~0x4d)) % 128;
        return recorder;
    }

    /**
     * Opening records nothing; only close adds an entry, so a span that is never closed leaves no
     * trace in records.
     */
    public final TimingRecorder.Span open(com.welrorel.protection.model.access$100 key) {
        TimingRecorder.Span span = new TimingRecorder.Span(key, (byte) 0);
        int current = state;
        int doubled = (current ^ 0x5f | current & 0x5f) << 1;
        int negated = -(~current & 0x5f | current & ~0x5f);
        init = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        return span;
    }

    /**
     * UnmodifiableMap is a view, not a copy, so spans closed later still appear in it, and any
     * attempt to change it throws UnsupportedOperationException.
     */
    public final Map<com.welrorel.protection.model.access$100, Long> snapshot() {
        int sum = state + 58;
        int next = ~sum + (sum << 1);
        init = next % 128;
        int parity = next % 2;
        Map map = Collections.unmodifiableMap(this.records);
        if (parity != 0) {
            int unused = 67 / 0;
        }
        int current = state;
        int shared = current & 0x4f;
        int merged = -(-(current ^ 0x4f | shared));
        int result = (shared & merged) + (merged | shared);
        init = result % 128;
        if (result % 2 != 0) {
            throw null;
        }
        return map;
    }

    /**
     * Implements AutoCloseable, so try-with-resources closes it; each close stores a new
     * difference measured from the same start value.
     */
    public final class Span implements AutoCloseable {

        private static int seed;
        private static int counter = 1;
        /**
         * Refers to the recorder that created this span and receives its result.
         */
        private TimingRecorder owner = TimingRecorder.this;
        private final com.welrorel.protection.model.access$100 key;
        /**
         * Read once when the span is built: with a token of 1000 at open and 1250 at close, 250 is
         * stored.
         */
        private final long startValue;

        /**
         * The tag byte is ignored; this constructor only forwards the key.
         */
        public Span(com.welrorel.protection.model.access$100 key, byte tag) {
            this(key);
        }

        private Span(com.welrorel.protection.model.access$100 key) {
            this.key = key;
            this.startValue = ((Long) TimingRecorder.getSource(TimingRecorder.this).getToken()).longValue();
        }

        @Override
        public final void close() {
            counter = (seed + 1) % 128;
            // The subtraction is done in long, so a source that moves backwards stores a negative
            // value.
            TimingRecorder.getRecords(this.owner).put(this.key,
                    ((Long) TimingRecorder.getSource(this.owner).getToken()).longValue() - this.startValue);
            int current = seed;
            int shared = current & 0x23;
            int rest = (current | 0x23) & ~shared;
            int carry = shared << 1;
            int result = (rest ^ carry) + ((rest & carry) << 1);
            counter = result % 128;
            if (result % 2 == 0) {
                throw null;
            }
        }
    }
}
