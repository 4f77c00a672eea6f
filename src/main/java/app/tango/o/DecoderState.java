package app.tango.o;

/**
 * Working state of one of the client's ciphered-text loops; it only holds the loop's counters.
 */
public final class DecoderState {
    public int index;
    public char current;
    public char previous;
    public int position;
}
