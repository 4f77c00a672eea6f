/*
 * Reads and writes one 32-bit int at an offset, least significant byte first.
 */
package app.tango.core;

/** Little-endian reads and writes of 32-bit words in byte arrays. */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static int readInt(byte[] bytes, int offset) {
        // Masking with 0xff stops sign extension, so the bytes 0x78 0x56 0x34 0x12 read as
        // 0x12345678. The array needs offset + 3 in range.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16
                | (bytes[offset + 3] & 0xff) << 24;
    }

    public static void writeInt(int value, byte[] bytes, int offset) {
        // The byte cast keeps only the low 8 bits, and >>> shifts in zeros so negative values
        // split cleanly.
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 3] = (byte) (value >>> 24);
    }
}
