/*
 * Adapts IterableMappers.mapIterable to the access$100 function interface, casting the argument of
 * protection() to Iterable.
 */
package app.tango.support;

final class IterableFunction implements com.welrorel.protection.functional.access$100 {
    public static final IterableFunction INSTANCE = new IterableFunction();

    public IterableFunction() {}

    @Override
    public final Object protection(Object o) {
        return IterableMappers.mapIterable((Iterable) o);
    }
}
