/*
 * Hex encoding is built on two tables. encodingTable maps each 4-bit value from 0 to 15 to its
 * digit byte, and decodingTable, filled by the constructor, is its inverse indexed by character
 * code. encode() walks the requested slice and writes the high digit, then the low digit, of each
 * byte to the stream.
 */
package app.tango.support;

import app.rx.ArithmeticHelper;

import java.io.OutputStream;

// Writes bytes as lowercase hexadecimal digits.
public final class HexEncoder implements ByteEncoder {
    // Counters driven by the control-flow obfuscation; they carry no data.
    private static int counter = 1;
    private static int parity;
    private byte[] encodingTable = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
    /**
     * There is one slot per character code below 128; codes that are not digits keep -1 after
     * initDecodingTable().
     */
    private byte[] decodingTable = new byte[128];

    public HexEncoder() {
        initDecodingTable();
    }

    // Maps hex digit characters of either case back to their values; every other entry is -1.
    private void initDecodingTable() {
        counter = (HexEncoder.parity + 105) % 128;
        int i = 0;
        int i1 = 0;
        while (true) {
            byte[] bs = decodingTable;
            if (i1 >= bs.length) {
                break;
            }
            int i2 = counter;
            HexEncoder.parity = ((i2 & 0xf) + (i2 | 0xf)) % 128;
            bs[i1] = -1;
            int i3 = (i1 & 0x3f) + (i1 | 0x3f) - 1;
            // This adds one to i1: i3 is i1 + 62, and the expression reduces to i3 + 0xffffffc3,
            // that is i3 - 61, so i1 = 0 becomes 1.
            i1 = ((i3 | 0xffffffc3) << 1) - (~i3 & ~0x3c | i3 & 0x3c);
            HexEncoder.parity = ArithmeticHelper.subtractMod(i2 & 0x6b, ~-(-(i2 | 0x6b)), 1, 128);
        }
        int i2 = counter;
        int i3 = i2 & 0x23;
        HexEncoder.parity = ArithmeticHelper.subtractMod((i2 ^ 0x23 | i3) << 1, ~-((i2 | 0x23) & ~i3), 1, 128);
        while (true) {
            byte[] encodingTable = this.encodingTable;
            if (i >= encodingTable.length) {
                break;
            }
            int parity = HexEncoder.parity;
            int i4 = ((parity | 7) << 1) - (parity ^ 7);
            counter = i4 % 128;
            if (i4 % 2 == 0) {
                decodingTable[encodingTable[i]] = (byte) i;
                int i5 = (i ^ 0xffffffe7 | i & ~0x18) << 1;
                int i6 = -(~i & ~0x18 | i & 0x18);
                int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                int i8 = i7 ^ 0x66;
                int i9 = (i7 & 0x66 | i8) << 1;
                int i10 = -i8;
                i = (i9 & i10) + (i10 | i9);
                continue;
            }
            // Each index is stored as the value of its digit, so decodingTable[encodingTable[i]]
            // equals i.
            decodingTable[encodingTable[i]] = (byte) i;
            int i5 = ((i | 0xffffffb0) << 1) - (i ^ 0xffffffb0);
            // This adds one to i: i5 is i - 80, and the result is i5 + 0x51, which is i5 + 81.
            i = ((i5 | 0x51) << 1) - (i5 ^ 0x51);
        }
        byte[] bs = decodingTable;
        // Slots 65 to 70 get the values already stored at 97 to 102, so this must run after the
        // loop above has filled those source slots.
        bs[65] = bs[97];
        bs[66] = bs[98];
        bs[67] = bs[99];
        bs[68] = bs[100];
        bs[69] = bs[101];
        bs[70] = bs[102];
        int parity = HexEncoder.parity;
        counter = ((parity & ~7 | ~parity & 7) + ((parity & 7) << 1)) % 128;
    }

    // Writes two hex digits per byte and returns the number of digits written.
    @Override
    public final int encode(byte[] data, int offset, int length, OutputStream out) {
        try {
            int i2 = counter;
            int i3 = i2 | 0x4f;
            int i4 = ((i3 << 1) - (~(i2 & 0x4f) & i3)) % 128;
            HexEncoder.parity = i4;
            int i5 = i4 & ~0x11 | ~i4 & 0x11;
            int i6 = -(-((i4 & 0x11) << 1));
            counter = ((i5 ^ i6) + ((i5 & i6) << 1)) % 128;
            int i7 = offset;
            while (true) {
                int i8 = -(-length);
                // The bound reduces to offset + length, so data[offset] through data[offset +
                // length - 1] are encoded. A range past the array end throws
                // ArrayIndexOutOfBoundsException after the earlier digits have already been
                // written.
                if (i7 >= ((offset | i8) << 1) - (i8 ^ offset)) {
                    break;
                }
                int parity = HexEncoder.parity;
                int i9 = parity ^ 0x43;
                counter = ArithmeticHelper.subtractMod((parity & 0x43 | i9) << 1, ~-i9, 1, 128);
                byte b = data[i7];
                // Masking with 0xff before the shift keeps negative bytes in range. For b = -1, (b
                // & 0xff) >>> 4 is 15, while b >>> 4 on the sign-extended int would index far past
                // the table.
                out.write(encodingTable[(b & 0xff) >>> 4]);
                out.write(encodingTable[b & 0xf]);
                i7 = (i7 | 1) + (i7 & 1);
                int i10 = counter;
                int i11 = i10 ^ 0x1d;
                int i12 = (i10 & 0x1d | i11) << 1;
                int i13 = -i11;
                HexEncoder.parity = ((i12 ^ i13) + ((i12 & i13) << 1)) % 128;
            }
            // Two digits are written per byte: a length of 3 gives 6.
            int i8 = length << 1;
            int i9 = HexEncoder.parity + 88;
            int i10 = ~i9 + (i9 << 1);
            counter = i10 % 128;
            if (i10 % 2 == 0) {
                throw null;
            }
            return i8;
        } catch (Throwable error) {
            // IOException from out.write and runtime exceptions alike reach the caller as thrown,
            // without wrapping.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is what gets thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
