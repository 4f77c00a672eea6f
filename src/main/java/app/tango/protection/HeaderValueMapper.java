/*
 * Function object that returns Client.valueAfterEquals for a String argument, shared through
 * INSTANCE.
 */
package app.tango.protection;

final class HeaderValueMapper implements com.welrorel.protection.functional.access$100 {
    public static final HeaderValueMapper INSTANCE = new HeaderValueMapper();

    public HeaderValueMapper() {
    }

    @Override
    public final Object protection(Object text) {
        return Client.valueAfterEquals((String) text);
    }
}
