package app.tango.protection;

/**
 * Working state of the client's ciphered-byte loop. The key stream that loop reads is part of the
 * client's cipher, which is not decoded in this build, so {@link #expand} fails.
 */
public final class KeyStream {
    public int e;
    public int c;

    public static char[] expand(long key, char[] input, int seed) {
        throw new UnsupportedOperationException("ciphered text is not decoded in this build");
    }
}
