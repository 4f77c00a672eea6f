/*
 * Function object that casts its argument to ProtectionException and returns
 * Client.toFailureResult's result; INSTANCE is shared.
 */
package app.tango.protection;

final class FailureMapper implements com.welrorel.protection.functional.access$100 {
    public static final FailureMapper INSTANCE = new FailureMapper();

    public FailureMapper() {
    }

    @Override
    public final Object protection(Object failure) {
        return Client.toFailureResult((com.welrorel.protection.model.ProtectionException) failure);
    }
}
