package app.tango.util;

/**
 * Working state of one of the client's ciphered-text loops. The key stream those loops read is
 * part of the client's cipher, which is not decoded in this build, so {@link #prepare} fails.
 */
public final class DecodeState {
    public int index;
    public int position;
    public int offset;
    public char current;
    public int shift;

    public static char[] prepare(long key, char[] input, int seed) {
        throw new UnsupportedOperationException("ciphered text is not decoded in this build");
    }
}
