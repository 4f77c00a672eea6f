/*
 * Turns any CharSequence into a String through toString; a null text throws NullPointerException.
 */
package app.tango.util;

/** Texts as strings. */
public final class TextResults {
    private TextResults() {
    }

    public static String toText(CharSequence text) {
        return text.toString();
    }
}
