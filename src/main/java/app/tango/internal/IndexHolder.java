package app.tango.internal;

/**
 * Working state of one of the client's ciphered-text loops; it only holds the loop's counters.
 */
public final class IndexHolder {
    public int index;
}
