/*
 * Offers an in-place int array reversal and a hash that looks up each byte of an int in the shared
 * LookupTables tables.
 */
package app.tango.o;

public class TableHash {
    public int leftIndex;
    public int midIndex;
    public int rightIndex;

    public static void reverse(int[] array) {
        // Swaps pairs from the two ends toward the middle; an odd-length middle element stays put,
        // so [1, 2, 3] becomes [3, 2, 1], and empty or single-element arrays are left as they are.
        for (int x = 0; x < array.length / 2; x++) {
            int temp = array[x];
            array[x] = array[array.length - x - 1];
            array[array.length - x - 1] = temp;
        }
    }

    // Mixes the four bytes of the value through the four lookup tables.
    public static int hash(int value) {
        int[][] tables = LookupTables.instance.tables;
        // Plus binds tighter than ^, so the result is ((t0 + t1) ^ t2) + t3, with int overflow
        // wrapping; LookupTables must supply four tables of at least 256 entries each.
        return (tables[0][value >>> 24 & 0xff] + tables[1][value >>> 16 & 0xff] ^ tables[2][value >>> 8 & 0xff])
                + tables[3][value & 0xff];
    }
}
