/*
 * Adapts a ReceiverTarget to the Receiver callback: each accepted object is cast to ItemSelection
 * and passed with the target to ReceiverCallbacks.handleItemSelection.
 */
package app.tango.o;

final class ItemSelectReceiver implements com.welrorel.protection.functional.Receiver {
    private final ReceiverTarget target;

    public ItemSelectReceiver(final ReceiverTarget target) {
        this.target = target;
    }

    @Override
    public final void accept(final Object obj) {
        ReceiverCallbacks.handleItemSelection(this.target, (ItemSelection)obj);
    }
}
