/*
 * Adapts ModelMappers.mapProtectionException to the access$100 function interface; protection()
 * casts its argument to model.ProtectionException, so another type throws ClassCastException.
 */
package app.tango.support;

final class ProtectionExceptionFunction implements com.welrorel.protection.functional.access$100 {
    public static final ProtectionExceptionFunction INSTANCE = new ProtectionExceptionFunction();

    public ProtectionExceptionFunction() {}

    @Override
    public final Object protection(Object o) {
        return ModelMappers.mapProtectionException((com.welrorel.protection.model.ProtectionException) o);
    }
}
