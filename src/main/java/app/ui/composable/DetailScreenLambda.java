package app.ui.composable;

import androidx.compose.runtime.Composer;

import com.fenlelia.motor.mobilityServices.ui.detail.DetailScreenKt;
import com.fenlelia.motor.mobilityServices.ui.detail.DetailUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls DetailScreen again on every invoke, with the six values captured at construction, in the
 * same argument order.
 */
public final class DetailScreenLambda implements Function2<Composer, Integer, Unit> {
    public final DetailUiState.DetailScreenState screenState;
    public final androidx.compose.material.ScaffoldState repository;
    public final androidx.compose.foundation.lazy.LazyListState navigator;
    public final Function0 onBack;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final int flags;

    public DetailScreenLambda(DetailUiState.DetailScreenState screenState, androidx.compose.material.ScaffoldState repository, androidx.compose.foundation.lazy.LazyListState navigator, Function0 onBack, Function1 onSelect, Function1 onDismiss, int flags) {
        this.screenState = screenState;
        this.repository = repository;
        this.navigator = navigator;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composerParam, Integer changed) {
        Composer composer = composerParam;
        int param = changed;
        // Bit 0 is always set before the flags reach Sn.b_2.d; a stored 0 becomes 1, a stored 1
        // stays 1.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DetailScreenKt.DetailScreen(screenState, repository, navigator, onBack, onSelect, onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
