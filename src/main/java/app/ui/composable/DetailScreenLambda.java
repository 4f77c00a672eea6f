/*
 * Composable callback that redraws DetailScreen. It passes the captured screen state, two
 * collaborators, a back callback and two selection callbacks, together with the composer given at
 * call time. Each argument is stored once at construction and reused on every call. The change
 * mask comes from the stored flags.
 */
package app.ui.composable;

import com.fenlelia.motor.mobilityServices.ui.detail.DetailScreenKt;
import com.fenlelia.motor.mobilityServices.ui.detail.DetailUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailScreenLambda implements Function2<d0.m_2, Integer, Unit> {
    public final DetailUiState.DetailScreenState screenState;
    /**
     * Stored and handed on unchanged, in the same position as DetailScreen's second argument.
     */
    public final Y.L2_2 repository;
    public final M.D_2 navigator;
    public final Function0 onBack;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final int flags;

    public DetailScreenLambda(DetailUiState.DetailScreenState screenState, Y.L2_2 repository, M.D_2 navigator, Function0 onBack, Function1 onSelect, Function1 onDismiss, int flags) {
        this.screenState = screenState;
        this.repository = repository;
        this.navigator = navigator;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public Unit invoke(d0.m_2 composerParam, Integer changed) {
        d0.m_2 composer = composerParam;
        int param = changed;
        // Bit 0 is forced on before the value goes through Sn.b_2.d. For example, flags 0 reach
        // that call as 1.
        int changedFlags = Sn.b_2.d(this.flags | 1);
        // Arguments follow DetailScreen's order, with the composer and change mask last.
        // Reordering the fields in the constructor without matching this call would pass the wrong
        // callback.
        DetailScreenKt.DetailScreen(screenState, repository, navigator, onBack, onSelect, onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
