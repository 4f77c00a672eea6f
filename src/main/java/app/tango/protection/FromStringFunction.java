/*
 * Stateless function that casts its argument to String and returns ErrorCallbacks.fromString of
 * it; INSTANCE is a shared instance of it.
 */
package app.tango.protection;

final class FromStringFunction implements com.welrorel.protection.functional.access$100 {
    public static final FromStringFunction INSTANCE = new FromStringFunction();

    public FromStringFunction() {
    }

    @Override
    public final Object protection(Object obj) {
        return ErrorCallbacks.fromString((String) obj);
    }
}
