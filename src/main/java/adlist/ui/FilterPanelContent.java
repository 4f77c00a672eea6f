/*
 * Composable body that places the filter panel inside a scaffold. It reads the app colors from a
 * composition local and builds two slots as l0.a_2 wrappers: a snackbar host from the stored
 * boolean, and a content slot that receives the model, padding and every callback. These slots,
 * the stored scaffold state and the background color then go to y2_2.a. None of the captured
 * callbacks is called here; they are only forwarded into FilterScaffoldContent.
 */
package adlist.ui;

import Y.L2_2;
import Y.y2_2;

import adlist.presenter.FilterModel;

import app.filter2.FilterAction;
import app.filter2.LastSearchesItem;

import motor.cards.MicroCardModel;
import motor.theme.AppColors;
import motor.theme.AppThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterPanelContent implements Function2 {
    public final L2_2 scaffoldState;
    public final boolean snackbarHostFlag;
    public final FilterModel filterModel;
    public final M.D_2 contentPadding;
    public final Function1<MicroCardModel, Unit> onMicroCardClick;
    public final Function1<FilterAction, Unit> onFilterAction;
    public final Function1<LastSearchesItem, Unit> onLastSearchClick;
    public final Function1<LastSearchesItem, Unit> onLastSearchAction;
    public final Function0<Unit> onBack;

    public FilterPanelContent(L2_2 scaffoldState, boolean snackbarHostFlag, FilterModel filterModel, M.D_2 contentPadding, Function1<? super MicroCardModel, Unit> onMicroCardClick, Function1<? super FilterAction, Unit> onFilterAction, Function1<? super LastSearchesItem, Unit> onLastSearchClick, Function1<? super LastSearchesItem, Unit> onLastSearchAction, Function0<Unit> onBack) {
        this.scaffoldState = scaffoldState;
        this.snackbarHostFlag = snackbarHostFlag;
        this.filterModel = filterModel;
        this.contentPadding = contentPadding;
        this.onMicroCardClick = (Function1<MicroCardModel, Unit>) onMicroCardClick;
        this.onFilterAction = (Function1<FilterAction, Unit>) onFilterAction;
        this.onLastSearchClick = (Function1<LastSearchesItem, Unit>) onLastSearchClick;
        this.onLastSearchAction = (Function1<LastSearchesItem, Unit>) onLastSearchAction;
        this.onBack = onBack;
    }

    public final void content(d0.m_2 composer, int changed) {
        // The body is skipped through composer.E() when the low two bits of changed equal 2 and
        // composer.i() is true. For example, changed 6 has low bits 2 and may skip, while changed
        // 7 has low bits 3 and always draws.
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return;
        }
        // composer.L opens a group around the color lookup, and composer.F closes it before the
        // slots are built. Each L in these bodies is paired with an F.
        composer.L(-1932884888);
        AppColors colors = (AppColors) composer.s(AppThemeLocals.LocalAppColors);
        composer.F();
        // Only the background color is used, passed to y2_2.a as a long.
        long background = colors.background;
        // Each slot is built through l0.c_2.c with its own constant key and the current composer.
        l0.a_2 snackbarHost = l0.c_2.c(-302010562, new SnackbarHostContent(this.snackbarHostFlag), composer);
        l0.a_2 scaffoldContent = l0.c_2.c(419205913, new FilterScaffoldContent(this.filterModel, this.contentPadding, this.onMicroCardClick, this.onFilterAction, this.onLastSearchClick, this.onLastSearchAction, this.onBack), composer);
        // Apart from the scaffold state, both slots and the background, every parameter is null,
        // zero or false, and the last three ints are fixed flag values.
        y2_2.a(null, this.scaffoldState, null, null, snackbarHost, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, background, 0L, scaffoldContent, composer, 24576, 12582912, 98285);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((d0.m_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }


}
