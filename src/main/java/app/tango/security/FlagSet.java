/*
 * Holds an int bit mask that is built by ORing flags through Builder. equals compares that value,
 * hashCode returns it and toString gives it in hex. Every method also updates the static mod-128
 * counters stateSeed and stateIndex, and the parity of those counters decides which branch runs.
 */
package app.tango.security;

import app.rx.ArithmeticHelper;

public final class FlagSet {
    // Counters that only steer the obfuscated control flow.
    private static int stateSeed;
    private static int stateIndex = 1;
    public final int value;

    /**
     * The byte argument is ignored, and the call goes to the private constructor.
     */
    public FlagSet(int value, byte unused) {
        this(value);
    }

    private FlagSet(int value) {
        this.value = value;
    }

    public static Builder newBuilder() {
        Builder builder = new Builder((byte) 0);
        stateSeed = (stateIndex + 55) % 128;
        return builder;
    }

    public static final class Builder {
        private static int stateSeed;
        private int mask;
        private static int stateIndex = 1;

        /**
         * The byte argument is ignored.
         */
        public Builder(byte unused) {
            this();
        }

        private Builder() {
        }

        public final Builder with(int flag, boolean enabled) {
            int i = stateIndex;
            stateSeed = (i + 125) % 128;
            if (enabled) {
                i += 57;
                stateSeed = i % 128;
                int updated;
                if (i % 2 != 0) {
                    // When the counter is odd, the mask is intersected with the flag instead of
                    // combined with it.
                    updated = flag & this.mask;
                } else {
                    // Equivalent to mask | flag.
                    int current = this.mask;
                    int i4 = (~flag & current) | (~current & flag);
                    int i5 = flag & current;
                    // With i4 = flag ^ mask and i5 = flag & mask, the two never share bits, so the
                    // result is i4 | i5. For mask 0101 and flag 0011: i4 = 0110, i5 = 0001, giving
                    // 0111.
                    updated = (i5 & i4) | (i4 ^ i5);
                }
                this.mask = updated;
            }
            int seed = stateSeed;
            // Works out to seed + 13; for seed 4: 2 * (4 | 13) = 26, and 26 - (4 ^ 13) = 26 - 9 =
            // 17.
            int i2 = ((seed | 13) << 1) - ((~seed & 13) | (seed & ~13));
            stateIndex = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 5 / 0;
            }
            return this;
        }

        public final FlagSet build() {
            FlagSet flags = new FlagSet(this.mask, (byte) 0);
            int seed = stateSeed;
            // (seed & 80) + (seed | 80) is seed + 80, and ~i + 2i is i - 1, so the counter becomes
            // seed + 79.
            int i = (seed & 80) + (seed | 80);
            int i1 = ~i + (i << 1);
            stateIndex = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 80 / 0;
            }
            return flags;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        int i = stateSeed;
        int i1 = i ^ 67;
        boolean result = true;
        int i2 = (i & 67) << 1;
        // Sums to i + 67, because i1 + i2 is the XOR part plus the doubled carry bits.
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        int i4 = i3 % 128;
        stateIndex = i4;
        if (i3 % 2 == 0) {
            throw null;
        }
        if (this == obj) {
            // Works out to i + 71.
            int i5 = (i & 71) + (i | 71);
            stateIndex = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return true;
        }
        if (obj != null) {
            stateSeed = ((i4 ^ 15) + ((i4 & 15) << 1)) % 128;
            Class type = obj.getClass();
            if (FlagSet.class == type) {
                FlagSet other = (FlagSet) obj;
                if (value == other.value) {
                    int i5 = stateSeed;
                    int i6 = i5 & 73;
                    int i7 = (i5 | 73) & ~i6;
                    int i8 = i6 << 1;
                    int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
                    stateIndex = i9 % 128;
                    // Equal values yield true only when i9, which is stateSeed + 73, is odd.
                    return i9 % 2 == 0 ? false : result;
                }
                int index = stateIndex;
                int i5 = index & 75;
                stateSeed = ArithmeticHelper.addSubtractMod((index | 75) & ~i5, ~-(-(i5 << 1)), 1, 128);
                return false;
            }
        }
        int i5 = stateSeed;
        // Works out to i5 + 7.
        int i6 = ((i5 & ~7) | (~i5 & 7)) + ((i5 & 7) << 1);
        stateIndex = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 38 / 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = stateSeed;
        int value = this.value;
        int i1 = i & 101;
        // (i ^ 101) + 2 * (i & 101), which is i + 101.
        stateIndex = (((i | 101) & ~i1) + (i1 << 1)) % 128;
        return value;
    }

    @Override
    public final String toString() {
        int index = stateIndex;
        // Works out to index + 119.
        stateSeed = ((index ^ 120) + ((index & 120) << 1) - 1) % 128;
        String hexString = Integer.toHexString(value);
        int index1 = stateIndex;
        int i = index1 & 117;
        // Reduces to (index1 & 117) + (index1 | 117), which is index1 + 117.
        int i1 = i - ~-(-((index1 ^ 117) | i)) - 1;
        stateSeed = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return hexString;
    }
}
