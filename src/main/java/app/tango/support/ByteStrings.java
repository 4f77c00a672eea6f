/*
 * Turns byte arrays into Strings using CharsetConstants.CHARSET: decode() passes the array to
 * newString(), which hands null back unchanged and otherwise builds a new String.
 */
package app.tango.support;

import java.nio.charset.Charset;

public final class ByteStrings {
    private static int parity = 1;
    private static int counter;

    // Returns null for null input.
    private static String newString(byte[] bytes, Charset charset) {
        int counter = ByteStrings.counter;
        int i = counter & 0x1d;
        int i1 = i - ~(counter ^ 0x1d | i) - 1;
        int i2 = i1 % 128;
        parity = i2;
        if (i1 % 2 == 0) {
            throw null;
        }
        if (bytes == null) {
            i2 += 68;
            ByteStrings.counter = (~i2 + (i2 << 1)) % 128;
            return null;
        }
        // The String(byte[], Charset) constructor does not throw on bad input; malformed or
        // unmappable bytes become the charset's replacement string.
        String s = new String(bytes, charset);
        int current = ByteStrings.counter;
        int i3 = ((current | 0x6b) << 1) - (current ^ 0x6b);
        parity = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return s;
    }

    public static String decode(byte[] bytes) {
        int counter = ByteStrings.counter;
        parity = (((counter | 0x4b) << 1) - (counter ^ 0x4b)) % 128;
        // An empty array gives an empty string.
        String s = newString(bytes, CharsetConstants.CHARSET);
        int i = parity;
        ByteStrings.counter = ((i & 0x45) + (i | 0x45)) % 128;
        return s;
    }
}
