/*
 * Collects flow values for the view model, but only unboxes each as Boolean and then returns Unit
 * without suspending.
 */
package ad.detail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoShowFlowCollector<T> implements FlowCollector<Object> {
    public final AdDetailViewModel viewModel;

    public NoShowFlowCollector(AdDetailViewModel adDetailViewModel) {
        this.viewModel = adDetailViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        ((Boolean) value).booleanValue();
        // A non-Boolean emission fails the cast with ClassCastException.
        this.viewModel.getClass();
        return Unit.INSTANCE;
    }
}
