/*
 * RxJava Action that only writes a Timber debug message saying user data was cleared.
 */
package app.tracking;

import io.reactivex.rxjava3.functions.Action;

public final class UserDataClearedLogger implements Action {
    @Override
    public final void run() {
        Object[] args = new Object[0];
        timber.log.Timber.Forest.d("User data cleared", args);
    }
}
