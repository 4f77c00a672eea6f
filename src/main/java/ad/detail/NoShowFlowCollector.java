package ad.detail;

import kotlin.Unit;

public final class NoShowFlowCollector<T> implements fs.g_2 {
    public final AdDetailViewModel viewModel;

    public NoShowFlowCollector(AdDetailViewModel adDetailViewModel) {
        this.viewModel = adDetailViewModel;
    }

    /**
     * Each value is unboxed and dropped; a null or non-Boolean emission throws, and any other
     * finishes with Unit.
     */
    @Override
    public final Object emit(Object obj, Jr.a_2 continuation) {
        ((Boolean) obj).booleanValue();
        this.viewModel.getClass();
        return Unit.INSTANCE;
    }
}
