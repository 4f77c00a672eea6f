/*
 * Subscribes to error events and passes each one on to the shared xv instance. It casts the
 * payload to Throwable and calls xv.a with a null middle argument.
 */
package app.billing;

import bo.app.xv;

import com.braze.events.IEventSubscriber;

public final class ErrorSubscriber implements IEventSubscriber {
    public final xv eventManager;

    public ErrorSubscriber(xv eventManager) {
        this.eventManager = eventManager;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        // The cast assumes only Throwable payloads reach this subscriber; any other object throws
        // ClassCastException.
        Throwable th = (Throwable) obj;
        xv.a(this.eventManager, null, th);
    }
}
