/*
 * Picks the first non-null of two values, and updates two static counters on each call.
 */
package app.tango.o;

public final class Nulls {
    private static int state = 1;
    private static int counter = 0;

    /**
     * Returns first when it is non-null and second otherwise, so a null second passes through as
     * the result; firstNonNull(null, "b") gives "b" and firstNonNull("a", "b") gives "a".
     */
    public static <T> T firstNonNull(T first, T second) {
        int cur = state;
        int res = (cur & 0x6f) + (cur | 0x6f);
        int next = res % 128;
        counter = next;
        check: {
            if (res % 2 != 0) {
                int unused = 94 / 0;
                if (first == null) {
                    break check;
                }
            } else if (first == null) {
                break check;
            }
            int added = (next & 0xc) + (next | 0xc);
            int shifted = ~added + (added << 1);
            state = shifted % 128;
            if (shifted % 2 == 0) {
                throw null;
            }
            return first;
        }
        // This path is reached only when first is null; the counter arithmetic stays within
        // -127..127 through the % 128.
        int shared = next & 0x1f;
        int rest = (next | 0x1f) & ~shared;
        int carry = -(-(shared << 1));
        state = ((rest ^ carry) + ((carry & rest) << 1)) % 128;
        return second;
    }
}
