/*
 * Runs presenter.discardPendingAd(fromLogin) as a suspending block of two arguments; invoke builds
 * a copy through create for the given continuation and runs it at once, finishing without
 * suspending.
 */
package adlist.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Hides the ad waiting in the presenter's pendingFavoriteId, once the user has a session.
 * fromLogin tells that the user logged in to hide it.
 */
public final class LoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdListPresenter presenter;
    /**
     * Passed unchanged to discardPendingAd, and copied to every instance that create makes.
     */
    public final boolean fromLogin;

    public LoginCoroutine(AdListPresenter presenter, boolean fromLogin, Continuation<? super LoginCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.presenter = presenter;
        this.fromLogin = fromLogin;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The first argument is ignored; only the presenter, the flag and the new continuation
        // shape the copy.
        return (Continuation<Unit>) (Continuation) new LoginCoroutine(this.presenter, this.fromLogin, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoginCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in result, so discardPendingAd never runs after a failed
        // resume.
        ResultKt.throwOnFailure(result);
        this.presenter.discardPendingAd(this.fromLogin);
        return Unit.INSTANCE;
    }
}
