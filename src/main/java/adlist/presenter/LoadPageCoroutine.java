/*
 * Runs presenter.shareAd(adId) as a suspending block of two arguments: invoke makes a fresh copy
 * through create, bound to the given continuation, and runs its body straight away.
 */
package adlist.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Opens the share sheet of the ad adId.
 */
public final class LoadPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int adId;
    public final AdListPresenter presenter;

    public LoadPageCoroutine(int adId, Continuation<? super LoadPageCoroutine> continuation, AdListPresenter presenter) {
        super(2, (Continuation) continuation);
        this.adId = adId;
        this.presenter = presenter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The first argument is not used; adId and presenter are carried over, so each run has its
        // own continuation.
        return (Continuation<Unit>) (Continuation) new LoadPageCoroutine(this.adId, (Continuation) continuation, this.presenter);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadPageCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so shareAd runs only on a normal resume; with no
        // suspension point, the body ends in one call.
        ResultKt.throwOnFailure(result);
        this.presenter.shareAd(this.adId);
        return Unit.INSTANCE;
    }
}
