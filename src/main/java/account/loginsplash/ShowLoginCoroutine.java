/*
 * Suspending block that hands ShowLogin to the view model's events send. invoke builds a fresh
 * copy through create and runs invokeSuspend on it. The label field lets the runtime resume that
 * same copy after a suspended send without sending twice.
 */
package account.loginsplash;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends ShowLogin and returns Unit once the send completes. create makes a new
 * instance for every launch.
 */
@DebugMetadata(c = "com.fenlelia.motor.account.user.splash.LoginSplashViewModel$showLogin$1", f = "LoginSplashViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowLoginCoroutine extends SuspendLambda implements Function2 {
    // Source of the events target; create passes it on to each new copy.
    public final LoginSplashViewModel viewModel;
    // 0 before the send starts, 1 once it has.
    private int label;

    public ShowLoginCoroutine(LoginSplashViewModel viewModel, Continuation<? super ShowLoginCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowLoginCoroutine(viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast and then dropped, since create ignores it.
        return ((ShowLoginCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume value, which ends the block.
        ResultKt.throwOnFailure(obj);
        // Sent once per run; a resume after a suspended send does not send again.
        if (this.label == 0) {
            this.label = 1;
            if (this.viewModel.events.send(LoginSplashEvent.ShowLogin.INSTANCE, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        // Reached at once when the send did not suspend, or on the resume after it did.
        return Unit.INSTANCE;
    }
}
