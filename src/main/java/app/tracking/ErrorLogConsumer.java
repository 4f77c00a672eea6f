/*
 * Logs each received Throwable through Timber at error level; any other item fails the cast.
 */
package app.tracking;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    @Override
    public final void accept(Object o) {
        Throwable e = (Throwable) o;
        timber.log.Timber.Forest.e(e);
    }
}
