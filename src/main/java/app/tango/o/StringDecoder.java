/*
 * Converts between strings and bytes through ByteCodec. encode turns the string into bytes with
 * StringCipher.charset, which initializes that class on first use, then runs ByteCodec.encode.
 * decode runs ByteCodec.decode and builds the string with the platform default charset. Each call
 * rewrites the two static counters.
 */
package app.tango.o;

public final class StringDecoder {
    private static int nextState = 1;
    private static int previousState = 0;

    public static byte[] encode(String str) {
        try {
            int i = previousState;
            int i1 = ((i | 0x76) << 1) - (i ^ 0x76) - 1;
            nextState = i1 % 128;
            byte[] bytes;
            try {
                bytes = ByteCodec.encode(str.getBytes(StringCipher.charset));
                if (i1 % 2 == 0) {
                    throw null;
                }
            } catch (RuntimeException e) {
                // Runtime failures from getBytes or ByteCodec.encode reach the caller wrapped in
                // CodecException.
                throw new CodecException(e);
            }
            int state = nextState;
            int i3 = state & 0x4f;
            int i4 = (state ^ 0x4f | i3) << 1;
            int i5 = -((state | 0x4f) & ~i3);
            int i6 = (i4 & i5) + (i5 | i4);
            previousState = i6 % 128;
            if (i6 % 2 != 0) {
                throw null;
            }
            return bytes;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static String decode(byte[] bArr) {
        String str = new String(ByteCodec.decode(bArr));
        int i = previousState;
        int i2 = i & 0x39;
        int i3 = i2 - ~(i ^ 0x39 | i2) - 1;
        nextState = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 21 / 0;
        }
        return str;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
