package app.tango.support;

/**
 * Working state of one of the client's ciphered-text loops; it only holds the loop's counters.
 */
public final class PairCipherState {
    public int index;
    public char keyChar;
}
