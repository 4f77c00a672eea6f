package app.tango.runtime;

/**
 * Working state of one of the client's ciphered-text loops; it only holds the loop's counters.
 */
public final class CipherState {
    public int index;
    public char current;
    public char previous;
    public int position;
    public int counter;
    public int shift;
    public char value;
}
