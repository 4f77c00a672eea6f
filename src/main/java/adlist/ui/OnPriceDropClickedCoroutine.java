/*
 * Suspend lambda that emits an ActionState event carrying ActionType.PriceDropClicked to the view
 * model's events flow. invoke obtains a new instance from create, bound to the given continuation,
 * and immediately calls its invokeSuspend with Unit. Because the body never suspends, the event is
 * emitted before that call returns.
 */
package adlist.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* compiled from: MoreActionsBottomSheetViewModel.kt */
@DebugMetadata(c = "coches.net.adList.views.MoreActionsBottomSheetViewModel$onPriceDropClicked$1", f = "MoreActionsBottomSheetViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnPriceDropClickedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MoreActionsBottomSheetViewModel viewModel;

    public OnPriceDropClickedCoroutine(MoreActionsBottomSheetViewModel moreActionsBottomSheetViewModel, Continuation<? super OnPriceDropClickedCoroutine> continuation) {
        // Arity 2 matches the scope-and-continuation shape of Function2.
        super(2, (Continuation) continuation);
        this.viewModel = moreActionsBottomSheetViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only the view model reference is carried into the new
        // instance.
        return (Continuation<Unit>) (Continuation) new OnPriceDropClickedCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // scope must be a CoroutineScope; it is cast but the body never uses it.
        return ((OnPriceDropClickedCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If result holds a failure, it is rethrown here and no event is emitted.
        ResultKt.throwOnFailure(result);
        // tryEmit does not suspend, and whether the flow accepted the event is not checked.
        this.viewModel.getEvents().tryEmit(new MoreActionsEvent.ActionState(ActionType.PriceDropClicked.INSTANCE));
        return Unit.INSTANCE;
    }


}
