/*
 * Stores every argument of one ScreenContent.Screen call so that invoke can repeat that call with
 * the composer it receives. These are the scaffold state, the favorites state, the M.D_2 value,
 * the enabled flag, thirteen callbacks and two flag words. Field declaration order is scattered,
 * but the constructor and the call both use Screen's parameter order, the same order
 * ScreenContentLambda uses.
 */
package app.ui3;

import favorites.viewmodel.FavoritesUiState;

import Y.L2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenStateContent implements Function2 {

    public final Function1 onBack;

    /**
     * onCall and onShare are the only Function0 fields; the remaining eleven callbacks are
     * Function1.
     */
    public final Function0 onCall;

    public final Function1 onOpenGallery;

    public final Function1 onDismissDialog;

    public final Function1 onPrimary;

    public final Function1 onSecondary;

    public final Function0 onShare;

    public final Function1 onSave;

    public final Function1 onSelectSort;

    public final Function1 onRetry;
    /**
     * Flag words from the earlier Screen call; invoke forwards the first with its lowest bit
     * forced on and the second as stored.
     */
    public final int changedFlags;
    public final int changedFlagsHigh;

    public final Function1 onOpenMap;
    public final boolean enabled;

    public final L2_2 scaffoldState;

    public final FavoritesUiState state;

    public final Function1 onSelectFilter;

    public final M.D_2 uiState;

    public final Function1 onRefresh;

    /**
     * Callers must supply values in this exact order; eleven parameters share the Function1 type,
     * so a swap still compiles and silently rewires callbacks.
     */
    public ScreenStateContent(L2_2 scaffoldState, FavoritesUiState state, M.D_2 uiState, boolean enabled, Function1 onSelectFilter, Function1 onSelectSort, Function1 onOpenMap, Function0 onCall, Function0 onShare, Function1 onSave, Function1 onBack, Function1 onRetry, Function1 onRefresh, Function1 onOpenGallery, Function1 onDismissDialog, Function1 onPrimary, Function1 onSecondary, int changedFlags, int changedFlagsHigh) {
        this.scaffoldState = scaffoldState;
        this.state = state;
        this.uiState = uiState;
        this.enabled = enabled;
        this.onSelectFilter = onSelectFilter;
        this.onSelectSort = onSelectSort;
        this.onOpenMap = onOpenMap;
        this.onCall = onCall;
        this.onShare = onShare;
        this.onSave = onSave;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onOpenGallery = onOpenGallery;
        this.onDismissDialog = onDismissDialog;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changedFlags = changedFlags;
        this.changedFlagsHigh = changedFlagsHigh;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.m_2 composer = (d0.m_2) composerArg;
        ((Number) changedArg).intValue();
        // Example: stored flags 0x6 become Sn.b_2.d(0x7), while changedFlagsHigh goes through
        // Sn.b_2.d with no bit added.
        int changed = Sn.b_2.d(this.changedFlags | 1);
        int changedHigh = Sn.b_2.d(this.changedFlagsHigh);
        L2_2 scaffoldState = this.scaffoldState;
        FavoritesUiState state = this.state;
        M.D_2 uiState = this.uiState;
        boolean enabled = this.enabled;
        Function1 onSelectFilter = this.onSelectFilter;
        Function1 onSelectSort = this.onSelectSort;
        Function1 onOpenMap = this.onOpenMap;
        Function0 onCall = this.onCall;
        Function0 onShare = this.onShare;
        Function1 onSave = this.onSave;
        Function1 onBack = this.onBack;
        Function1 onRetry = this.onRetry;
        Function1 onRefresh = this.onRefresh;
        Function1 onOpenGallery = this.onOpenGallery;
        Function1 onDismissDialog = this.onDismissDialog;
        Function1 onPrimary = this.onPrimary;
        Function1 onSecondary = this.onSecondary;
        // The composer given to invoke replaces the one from the original call, and all other
        // arguments are the captured ones.
        ScreenContent.Screen(scaffoldState, state, uiState, enabled, onSelectFilter, onSelectSort, onOpenMap, onCall, onShare, onSave, onBack, onRetry, onRefresh, onOpenGallery, onDismissDialog, onPrimary, onSecondary, composer, changed, changedHigh);
        return Unit.INSTANCE;
    }
}
