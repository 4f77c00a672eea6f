/*
 * Collects float[] samples with their timestamps and keeps the time of the first sample added
 * since construction or the last clear, plus the time of the latest one, so getRate can report
 * samples per unit of that span. The static stateA and stateB counters are shared by every
 * instance and advance modulo 128 on each call, through bit expressions that reduce to plain
 * additions.
 */
package app.tango.o;

import app.rx.ArithmeticHelper;

import java.util.ArrayList;
import java.util.List;

public final class FloatSampleBuffer {
    private List<float[]> samples;
    private float lastTime;
    private final int capacity;
    private float startTime;
    private static int stateA = 0;
    private static int stateB = 1;

    public void add(long timestamp, float[] array) {
        int current = FloatSampleBuffer.stateB;
        // (c ^ 0x2d) + ((c & 0x2d) << 1) equals c + 45, because the XOR is the sum without carries
        // and the shifted AND supplies the carries; for example, 1 gives 44 + 2 = 46.
        int next = (current ^ 0x2d) + ((current & 0x2d) << 1);
        stateA = next % 128;
        if (next % 2 != 0) {
            this.samples.isEmpty();
            throw null;
        }

        // startTime is set only for the first sample after construction or clear, so it marks the
        // start of the current span.
        if (this.samples.isEmpty()) {
            stateA = (FloatSampleBuffer.stateB + 103) % 128;
            this.startTime = toSeconds(timestamp);
            stateA = (FloatSampleBuffer.stateB + 69) % 128;
        }

        samples.add(array);
        // lastTime is overwritten on every add, so it is the time of the most recent sample and
        // not the largest timestamp.
        this.lastTime = toSeconds(timestamp);

        // -2 - ~x equals x - 1, so stateB becomes stateA + 85 modulo 128.
        FloatSampleBuffer.stateB = (-2 - ~(stateA + 86)) % 128;
    }

    public void clear() {
        // A new list replaces the old one instead of emptying it, so a list obtained earlier from
        // getSamples keeps its samples; startTime is reset by the next add, because the new list
        // is empty.
        this.samples = new ArrayList<float[]>();
        int current = stateB;
        stateA = ((current & ~0x5b | ~current & 0x5b) + ((current & 0x5b) << 1)) % 128;
    }

    private static float toSeconds(long timestamp) {
        int current = stateA;
        int masked = current & 0x35;
        // (c & 0x35) + (c ^ 0x35 | c & 0x35) reduces to c + 53.
        int next = masked + (current ^ 0x35 | masked);
        stateB = next % 128;
        int parity = next % 2;
        float value = timestamp;
        // On the odd branch the timestamp is divided by 1e9, so 2,500,000,000 becomes 2.5.
        return parity == 0 ? value + 1E09F : value / 1E09F;
    }

    public FloatSampleBuffer(int n) {
        this.capacity = n;
        this.samples = new ArrayList<float[]>();
    }

    public final float getStartTime() {
        int current = stateA;
        float value = this.startTime;
        int masked = current & 0x43;
        int combined = -(-(current ^ 0x43 | masked));
        int next = (masked & combined) + (combined | masked);
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    public final int getCapacity() {
        int current = stateA;
        int masked = current & 0x2d;
        int next = masked + (current ^ 0x2d | masked);
        stateB = next % 128;
        int value;
        if (next % 2 == 0) {
            value = this.capacity;
            int trap = 17 / 0;
        } else {
            value = this.capacity;
        }
        current += 121;
        stateB = current % 128;
        return value;
    }

    public final float getRate() {
        int current = stateA;
        int masked = current & 0x19;
        int doubled = (current ^ 0x19 | masked) << 1;
        int negated = -((current | 0x19) & ~masked);
        int next = (doubled & negated) + (negated | doubled);
        FloatSampleBuffer.stateB = next % 128;
        compute: {
            float end;
            if (next % 2 == 0) {
                end = lastTime / startTime;
                // An empty buffer skips straight to the 0.0 result.
                if (samples.size() == 0) {
                    break compute;
                }
            } else {
                end = lastTime - startTime;
                if (samples.size() == 0) {
                    break compute;
                }
            }
            int state = stateA;
            FloatSampleBuffer.stateB = ArithmeticHelper.subtractMod(state & ~0x15 | ~state & 0x15, ~((state & 0x15) << 1), 1, 128);
            // A single sample, or equal first and last times, makes end 0 and also falls through
            // to 0.0.
            if (end != 0.0) {
                // The rate counts intervals, not samples: 11 samples over end = 2.0 give (11 - 1)
                // / 2.0 = 5.0.
                float rate = (samples.size() - 1) / end;
                int updated = stateA;
                int step = (updated ^ 8) + ((updated & 8) << 1) - 1;
                FloatSampleBuffer.stateB = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return rate;
            }
        }
        int latest = FloatSampleBuffer.stateB;
        int flipped = latest ^ 0x5f;
        int result = ((latest & 0x5f | flipped) << 1) - ~-flipped - 1;
        stateA = result % 128;
        if (result % 2 != 0) {
            throw null;
        }
        return 0.0F;
    }

    public final List<float[]> getSamples() {
        int current = stateA;
        int next = ((current ^ 0x3d | current & 0x3d) << 1) - (~current & 0x3d | current & ~0x3d);
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // Returns the live list and not a copy, so a caller's changes show up in the buffer.
        return this.samples;
    }
}
