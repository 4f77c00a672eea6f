package app.tango.protection;

/**
 * Working state of one of the client's ciphered-text loops; it only holds the loop's counters.
 */
public final class CharCursor {
    public int index;
}
