/*
 * Draws the detail gallery screen. It reads the theme background colour and builds three parts: a
 * top bar from the screen state and retry action, a shared bottom bar, and a body holding the
 * remaining callbacks. It passes all of them with uiState to y2_2.a. When the second argument's
 * low two bits equal 2 and composer.i() is true, it only calls composer.E() and builds nothing.
 */
package ad.detail;

import M.D_2;
import Sr.ComposableFunction3;
import Y.L2_2;
import Y.y2_2;
import app.ui.AdCallbackData;
import app.ui.MediaContent.MediaVariant;
import app.ui.PlaybackStatus;
import app.account.compose.ContentLambda;
import d0.m_2;
import motor.theme.AppColors;
import motor.theme.AppThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailScreenContent implements Function2 {
    public final L2_2 uiState;
    public final ScreenState screenState;
    public final Function0<Unit> onRetry;
    public final D_2 filterState;
    public final Function1<Integer, Unit> onSelect;
    public final androidx.lifecycle.o_2 lifecycleOwner;
    public final Function1<MediaVariant.Embedded, Unit> onEmbedded;
    public final ComposableFunction3<PlaybackStatus, MediaVariant, AdCallbackData, Unit> composable;

    /**
     * The wildcard-typed callbacks are cast to exact generic types; since Java erases generics,
     * these casts never fail at run time and only narrow the declared field types.
     */
    public DetailScreenContent(L2_2 uiState, ScreenState screenState, Function0<Unit> onRetry, D_2 filterState, Function1<? super Integer, Unit> onSelect, androidx.lifecycle.o_2 lifecycleOwner, Function1<? super MediaVariant.Embedded, Unit> onEmbedded, ComposableFunction3<? super PlaybackStatus, ? super MediaVariant, ? super AdCallbackData, Unit> composable) {
        this.uiState = uiState;
        this.screenState = screenState;
        this.onRetry = onRetry;
        this.filterState = filterState;
        this.onSelect = (Function1<Integer, Unit>) onSelect;
        this.lifecycleOwner = lifecycleOwner;
        this.onEmbedded = (Function1<MediaVariant.Embedded, Unit>) onEmbedded;
        this.composable = (ComposableFunction3<PlaybackStatus, MediaVariant, AdCallbackData, Unit>) composable;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        m_2 composer = (m_2) p0;
        if ((((Number) p1).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            // composer.L with a fixed key and composer.F are called as a pair around the colour
            // lookup.
            composer.L(-1932884888);
            long background = ((AppColors) composer.s(AppThemeLocals.colors)).background;
            composer.F();
            final L2_2 uiState = this.uiState;
            final ScreenState screenState = this.screenState;
            final Function0<Unit> function0 = this.onRetry;
            // The top bar gets just screenState and onRetry, and the body gets screenState plus
            // every other callback. The bottom bar is the one shared DetailScreenSingletons value
            // rather than one built per call.
            l0.a_2 topBar = l0.c_2.c(1345750837, new ContentLambda(1, screenState, function0), composer);
            l0.a_2 bottomBar = DetailScreenSingletons.bottomBar;
            final Function1<MediaVariant.Embedded, Unit> function1 = this.onEmbedded;
            final ComposableFunction3<PlaybackStatus, MediaVariant, AdCallbackData, Unit> composableFunction3 = this.composable;
            final D_2 filterState = this.filterState;
            final Function1<Integer, Unit> function12 = this.onSelect;
            final androidx.lifecycle.o_2 o_2Var = this.lifecycleOwner;
            l0.a_2 body = l0.c_2.c(1719829422, new GalleryBodyComposable(screenState, filterState, function0, function12, o_2Var, function1, composableFunction3), composer);
            // uiState goes in the second slot, topBar in the third, bottomBar in the fifth, and
            // background and body near the end; the other null, false and zero slots are passed as
            // literals.
            y2_2.a(null, uiState, topBar, null, bottomBar, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, background, 0L, body, composer, 24960, 12582912, 98281);
        }
        return Unit.INSTANCE;
    }
}
