/*
 * Zipline service that cancels by handing the shared canceled exception to continuation.b. close
 * does nothing, and toString shows the target. setName stores a name that the shown methods never
 * read.
 */
package app.zipline.bridge;

import java.util.concurrent.CancellationException;

public final class CancelCallback implements Cancelable, Nameable {
    public final cs.M_2 continuation;
    public final CallTarget target;
    public String name;
    public CancelCallback(cs.M_2 continuation, CallTarget target) {
        this.continuation = continuation;
        this.target = target;
    }


    @Override
    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final void cancel() {
        // Uses the single shared instance from CancelConstants instead of creating a new exception
        // for each cancel.
        CancellationException canceledException = CancelConstants.canceledException;
        this.continuation.b(canceledException);
    }

    @Override
    public final void close() {
    }


    @Override
    public final String toString() {
      // Prints CancelCallback/ followed by the target's own toString.
      return "CancelCallback" + "/" + this.target;
    }
}
