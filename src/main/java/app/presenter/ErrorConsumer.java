package app.presenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer<Object> {
    // Errors from the dispatcher stream are ignored.
    @Override
    public final void accept(Object o) {
        // A non-Throwable argument fails the cast with ClassCastException.
        Throwable error = (Throwable) o;
    }
}
