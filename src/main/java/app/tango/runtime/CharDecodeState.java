package app.tango.runtime;

/**
 * Working state of one of the client's ciphered-text loops; it only holds the loop's counters.
 */
public final class CharDecodeState {
    public int index;
    public char current;
    public int shift;
}
