/*
 * Adapts ValueMappers.fromString to the access$100 function interface, casting the argument of
 * protection() to String.
 */
package app.tango.support;

final class FromStringFunction implements com.welrorel.protection.functional.access$100 {
    public static final FromStringFunction INSTANCE = new FromStringFunction();

    public FromStringFunction() {}

    @Override
    public final Object protection(Object o) {
        return ValueMappers.fromString((String) o);
    }
}
