/*
 * Coroutine body that, when run, takes the result of the view model's
 * forceUpdateUserDetailInteractor.execute() and passes it to Store.dispatch together with two
 * callback objects, then finishes in a single step with Unit. invoke does not reuse the current
 * object: it builds a fresh instance through create and runs invokeSuspend on it at once, so every
 * call starts from a new object holding the same view model.
 */
package app.alerts;

import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutineimpl.DebugMetadata;
import coroutineimpl.SuspendLambda;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import runtime.ResultKt;

import store.Store;

import app.analytics.station.DispatchFunction2;
import app.analytics.station.StateReducerFunction;

@DebugMetadata(c = "coches.net.savedsearches.presenters.AlertsMatchesViewModel$updateAlarmCount$1", f = "AlertsMatchesViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateAlarmCountContinuation extends SuspendLambda implements Function2 {
    // Shared with every copy made by create; only invokeSuspend reads it.
    public final AlertsMatchesViewModel viewModel;

    public UpdateAlarmCountContinuation(AlertsMatchesViewModel viewModel, Continuation<? super UpdateAlarmCountContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateAlarmCountContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The first argument must be a CoroutineScope or the cast throws; the scope is not used
        // after that.
        return ((UpdateAlarmCountContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Forces a refresh of the user details.
        Store.dispatch(this.viewModel.forceUpdateUserDetailInteractor.execute(), new DispatchFunction2(8), new StateReducerFunction(7));
        return Unit.INSTANCE;
    }
}
