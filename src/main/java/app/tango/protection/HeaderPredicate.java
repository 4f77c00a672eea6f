/*
 * Function object that returns Client.startsWithPrefix for a String argument; INSTANCE is the
 * shared instance.
 */
package app.tango.protection;

final class HeaderPredicate implements com.welrorel.protection.functional.access$100 {
    public static final HeaderPredicate INSTANCE = new HeaderPredicate();

    public HeaderPredicate() {
    }

    @Override
    public final Object protection(Object text) {
        return Client.startsWithPrefix((String) text);
    }
}
