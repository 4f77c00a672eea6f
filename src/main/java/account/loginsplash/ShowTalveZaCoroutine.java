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
 * Coroutine body for the push prompt. create builds a fresh instance for each launch, and
 * invokeSuspend returns the suspended marker while the send waits for a collector.
 */
@DebugMetadata(c = "com.fenlelia.motor.account.user.splash.LoginSplashViewModel$showTalveZa$1", f = "LoginSplashViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowTalveZaCoroutine extends SuspendLambda implements Function2 {
    public final LoginSplashViewModel viewModel;
    private int label;

    public ShowTalveZaCoroutine(LoginSplashViewModel viewModel, Continuation<? super ShowTalveZaCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowTalveZaCoroutine(viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowTalveZaCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no event is sent after an
        // error.
        ResultKt.throwOnFailure(obj);
        // Ask for push only when notifications are not enabled yet; a resume after a suspended
        // send does not check or send again.
        if (this.label == 0) {
            this.label = 1;
            if (!this.viewModel.isPushEnabledUseCase.notificationManager.areNotificationsEnabled()
                    && this.viewModel.events.send(LoginSplashEvent.ShowTalveZa.INSTANCE, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
