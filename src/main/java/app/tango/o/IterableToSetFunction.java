/*
 * Adapts Mappers.mapIterable to the one-argument function interface by casting the argument to
 * Iterable.
 */
package app.tango.o;

final class IterableToSetFunction implements com.welrorel.protection.functional.access$100 {
    /**
     * Has no fields, so one shared instance serves every caller.
     */
    public static final IterableToSetFunction INSTANCE = new IterableToSetFunction();

    public IterableToSetFunction() {}

    @Override
    public final java.lang.Object protection(java.lang.Object x) {
        return Mappers.mapIterable((java.lang.Iterable) x);
    }
}
