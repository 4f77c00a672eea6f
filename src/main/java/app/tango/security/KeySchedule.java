package app.tango.security;

/**
 * Key schedule of the client's stream decryption, which is not implemented in this build, so its
 * steps fail.
 */
public final class KeySchedule {
    private KeySchedule() {
    }

    public static long[] createKey(long first, long second) {
        throw new UnsupportedOperationException("ciphered streams are not decrypted in this build");
    }

    public static void advance(long[] key1, long[] key2, int blockIndex) {
        throw new UnsupportedOperationException("ciphered streams are not decrypted in this build");
    }
}
