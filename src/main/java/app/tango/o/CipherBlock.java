package app.tango.o;

/**
 * Working state of the client's block cipher rounds. The rounds' key schedule is part of the
 * client's cipher, which is not decoded in this build, so its steps fail.
 */
public final class CipherBlock {
    public int leftIndex;
    public int rightIndex;
    public int midIndex;

    public static void swapKeys(int[] keys) {
        throw new UnsupportedOperationException("ciphered content is not decoded in this build");
    }

    public static int mix(int value) {
        throw new UnsupportedOperationException("ciphered content is not decoded in this build");
    }
}
