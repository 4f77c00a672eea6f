/*
 * RxJava Action whose only effect, when run, is a Timber debug log line.
 */
package app.purchases;

import io.reactivex.rxjava3.functions.Action;

public final class PendingPurchasesActivator implements Action {
    @Override
    public final void run() {
        timber.log.Timber.Forest.d("Pending purchases activated");
    }
}
