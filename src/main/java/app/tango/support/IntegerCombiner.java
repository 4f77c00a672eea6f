/*
 * Adapts ValueMappers.combine to the two-argument ErrorHandler interface; getToken() casts its
 * arguments to Integer and to model.isSubclassErrorHandlingOn, in that order.
 */
package app.tango.support;

final class IntegerCombiner implements com.welrorel.protection.functional.ErrorHandler {
    public static final IntegerCombiner INSTANCE = new IntegerCombiner();

    public IntegerCombiner() {}

    @Override
    public final Object getToken(Object o, Object o1) {
        return ValueMappers.combine((Integer) o, (com.welrorel.protection.model.isSubclassErrorHandlingOn) o1);
    }
}
