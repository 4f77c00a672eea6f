/*
 * Runs when a size wait is cancelled. Given the cancellation cause, it removes the pending
 * pre-draw listener from its observer through the view waiter, so that listener does not stay
 * registered after the wait ends.
 */
package app.ui.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreDrawCancellation implements Function1 {
    public final ViewWaiter<View> $viewWaiter;
    public final ViewTreeObserver $viewTreeObserver;
    public final PreDrawListener $viewTreeObserverPreDrawListener;

    public PreDrawCancellation(ViewWaiter<View> viewWaiter, ViewTreeObserver viewTreeObserver, PreDrawListener preDrawListener) {
        this.$viewWaiter = viewWaiter;
        this.$viewTreeObserver = viewTreeObserver;
        this.$viewTreeObserverPreDrawListener = preDrawListener;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is cast to Throwable. A null cause passes the cast, but an object of any
        // other type throws ClassCastException before the listener is removed.
        Throwable cause = (Throwable) o;
        this.$viewWaiter.removePreDrawListener(this.$viewTreeObserver, this.$viewTreeObserverPreDrawListener);
        return Unit.INSTANCE;
    }
}
