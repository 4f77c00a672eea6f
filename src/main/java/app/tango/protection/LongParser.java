/*
 * Adapts Client.parseLong to the function interface, casting each argument to String; a non-String
 * argument raises ClassCastException.
 */
package app.tango.protection;

final class LongParser implements com.welrorel.protection.functional.access$100 {
    public static final LongParser INSTANCE = new LongParser();

    public LongParser() {
    }

    @Override
    public final Object protection(Object text) {
        return Client.parseLong((String) text);
    }
}
