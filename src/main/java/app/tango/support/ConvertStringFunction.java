/*
 * Adapts ValueMappers.convertString to the access$100 function interface, casting the argument of
 * protection() to String before passing it on.
 */
package app.tango.support;

final class ConvertStringFunction implements com.welrorel.protection.functional.access$100 {
    public static final ConvertStringFunction INSTANCE = new ConvertStringFunction();

    public ConvertStringFunction() {}

    @Override
    public final Object protection(Object o) {
        return ValueMappers.convertString((String) o);
    }
}
