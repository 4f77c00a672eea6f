/*
 * Receiver that casts each accepted object to model.internalFailureToken and passes it to
 * FailureHandlers.deliver, together with the FailureTarget fixed at construction.
 */
package app.tango.support;

final class FailureTokenReceiver implements com.welrorel.protection.functional.Receiver {
    private final FailureTarget target;

    public FailureTokenReceiver(FailureTarget target) {
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        FailureHandlers.deliver(target, (com.welrorel.protection.model.internalFailureToken) o);
    }
}
