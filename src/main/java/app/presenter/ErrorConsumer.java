package app.presenter;

import jr.e_2;

public final class ErrorConsumer implements e_2 {
    // Errors from the dispatcher stream are ignored.
    @Override
    public final void accept(Object o) {
        // A non-Throwable argument fails the cast with ClassCastException.
        Throwable error = (Throwable) o;
    }
}
