/*
 * Adapts an ErrorCallbacks instance to a one-argument function: each call casts its argument and
 * passes it, with the stored delegate, to ErrorCallbacks.onErrorHandling.
 */
package app.tango.protection;

final class ErrorHandlingFunction implements com.welrorel.protection.functional.lambda$protection$4 {
    private final ErrorCallbacks delegate;

    public ErrorHandlingFunction(ErrorCallbacks delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object BuildConfig(Object obj) {
        return ErrorCallbacks.onErrorHandling(this.delegate, (com.welrorel.protection.functional.isSubclassErrorHandlingOn) obj);
    }
}
