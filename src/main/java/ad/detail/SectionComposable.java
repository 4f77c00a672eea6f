/*
 * Stores everything GalleryScreenKt.showGalleryScaffold needs and calls it again with the composer
 * on invoke. That is a scaffold state, screen state, lifecycle owner, filter state, retry action,
 * two callbacks and a composable slot.
 */
package ad.detail;

import M.D_2;
import Sn.b_2;
import Sr.ComposableFunction3;
import Y.L2_2;
import d0.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionComposable implements Function2 {
    public final L2_2 scaffoldState;
    public final ScreenState screenState;
    public final androidx.lifecycle.o_2 lifecycleOwner;
    public final D_2 filterState;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final ComposableFunction3 composable;
    public final Function1 onEmbedded;
    public final int changed;

    /**
     * The order differs from DetailScreenContent: the lifecycle owner comes third and onEmbedded
     * last, matching the order showGalleryScaffold is called with.
     */
    public SectionComposable(L2_2 scaffoldState, ScreenState screenState, androidx.lifecycle.o_2 o_2Var, D_2 filterState, Function0 function0, Function1 function1, ComposableFunction3 composableFunction3, Function1 function12, int i) {
        this.scaffoldState = scaffoldState;
        this.screenState = screenState;
        this.lifecycleOwner = o_2Var;
        this.filterState = filterState;
        this.onRetry = function0;
        this.onSelect = function1;
        this.composable = composableFunction3;
        this.onEmbedded = function12;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        m_2 composer = (m_2) o;
        // changed gets bit 0 set before b_2.d, and the second invoke argument is ignored.
        int i2 = b_2.d(this.changed | 1);
        GalleryScreenKt.showGalleryScaffold(this.scaffoldState, this.screenState, this.lifecycleOwner, this.filterState, this.onRetry, this.onSelect, this.composable, this.onEmbedded, composer, i2);
        return Unit.INSTANCE;
    }
}
