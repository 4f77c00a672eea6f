/*
 * Stores the arguments of GalleryScreenKt.showScreenContent and replays that call with a composer
 * when invoked. The arguments are a screen state, a filter state, a retry action, two callbacks, a
 * lifecycle owner and a composable slot.
 */
package ad.detail;

import M.D_2;
import Sn.b_2;
import Sr.ComposableFunction3;
import d0.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FooterComposable implements Function2 {
    public final ScreenState screenState;
    public final D_2 filterState;
    public final Function0 onRetry;
    public final Function1 onItemClick;
    public final androidx.lifecycle.o_2 lifecycleOwner;
    public final Function1 onSelect;
    public final ComposableFunction3 composable;
    public final int changed;

    /**
     * The first Function1 is kept as onItemClick and the second as onSelect, and they reach
     * showScreenContent in that same order.
     */
    public FooterComposable(ScreenState screenState, D_2 filterState, Function0 function0, Function1 function1, androidx.lifecycle.o_2 o_2Var, Function1 function12, ComposableFunction3 composableFunction3, int i) {
        this.screenState = screenState;
        this.filterState = filterState;
        this.onRetry = function0;
        this.onItemClick = function1;
        this.lifecycleOwner = o_2Var;
        this.onSelect = function12;
        this.composable = composableFunction3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        m_2 composer = (m_2) o;
        // Bit 0 of changed is set before b_2.d; the second invoke argument is ignored.
        int i2 = b_2.d(this.changed | 1);
        Function1 function1 = this.onSelect;
        ComposableFunction3 composableFunction3 = this.composable;
        GalleryScreenKt.showScreenContent(this.screenState, this.filterState, this.onRetry, this.onItemClick, this.lifecycleOwner, function1, composableFunction3, composer, i2);
        return Unit.INSTANCE;
    }
}
