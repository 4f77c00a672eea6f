/*
 * Adapts ValueMappers.parseString to the access$100 function interface, casting the argument of
 * protection() to String.
 */
package app.tango.support;

final class ParseStringFunction implements com.welrorel.protection.functional.access$100 {
    public static final ParseStringFunction INSTANCE = new ParseStringFunction();

    public ParseStringFunction() {}

    @Override
    public final Object protection(Object o) {
        return ValueMappers.parseString((String) o);
    }
}
