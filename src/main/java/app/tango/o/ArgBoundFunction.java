/*
 * Wraps two fixed ints as a one-argument function: protection casts its argument and passes it,
 * with both ints, to Mappers.mapModel.
 */
package app.tango.o;

final class ArgBoundFunction implements com.welrorel.protection.functional.access$100 {
    private final int first;
    private final int second;

    public ArgBoundFunction(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The argument must be an isSubclassErrorHandlingOn instance, or the cast throws
     * ClassCastException.
     */
    @Override
    public final java.lang.Object protection(java.lang.Object x) {
        return Mappers.mapModel(first, second, (com.welrorel.protection.model.isSubclassErrorHandlingOn) x);
    }
}
