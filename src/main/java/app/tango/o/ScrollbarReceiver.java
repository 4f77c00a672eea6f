/*
 * Adapts a ReceiverTarget to the Receiver callback: each accepted object is cast to ScrollbarEvent
 * and passed with the target to ReceiverCallbacks.handleScrollbarEvent.
 */
package app.tango.o;

final class ScrollbarReceiver implements com.welrorel.protection.functional.Receiver {
    private final ReceiverTarget target;

    public ScrollbarReceiver(final ReceiverTarget target) {
        this.target = target;
    }

    @Override
    public final void accept(final Object obj) {
        ReceiverCallbacks.handleScrollbarEvent(this.target, (ScrollbarEvent)obj);
    }
}
