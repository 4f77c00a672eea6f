/*
 * Adapts Mappers.mapReceiver to the one-argument function interface by casting the argument to
 * Receiver.
 */
package app.tango.o;

final class ReceiverFunction implements com.welrorel.protection.functional.access$100 {
    /**
     * Has no fields, so one shared instance serves every caller.
     */
    public static final ReceiverFunction INSTANCE = new ReceiverFunction();

    public ReceiverFunction() {}

    @Override
    public final java.lang.Object protection(java.lang.Object x) {
        return Mappers.mapReceiver((com.welrorel.protection.model.Receiver) x);
    }
}
