package format;

/** Shared steps of the generated equals/hashCode/toString of value classes. */
public final class BoundsFormatter {
    private BoundsFormatter() {}

    /** One step of a hash: (acc + value) * multiplier. */
    public static int mixHash(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    /** Appends the last value and the closing text, and gives the string. */
    public static String appendAndClose(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return appendAndClose(builder, value, suffix);
    }
}
