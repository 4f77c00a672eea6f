/*
 * Captures every argument of ScreenContent.LoadedContent so that invoke can call it again with a
 * new composer. These are the loaded favorites state, the M.D_2 value, the enabled flag, ten
 * one-argument callbacks, the view model and two flag words. invoke copies the fields into locals
 * in the call's parameter order and passes them on unchanged, except for the flag words.
 */
package app.ui3;

import favorites.viewmodel.FavoriteListViewModel;
import favorites.viewmodel.FavoritesUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailScreenContent implements Function2 {

    public final Function1 onBack;

    public final Function1 onShare;

    public final FavoriteListViewModel viewModel;
    public final int changedFlags;
    public final int changedFlagsHigh;

    public final Function1 onConfirm;
    public final boolean enabled;

    public final FavoritesUiState.Loaded state;

    public final Function1 onSave;

    public final M.D_2 uiState;

    public final Function1 onCancel;

    public final Function1 onOpenMap;

    public final Function1 onDismiss;

    public final Function1 onPhone;

    public final Function1 onEmail;

    public final Function1 onRetry;

    /**
     * Parameter order differs from field declaration order; callers must pass values in this
     * constructor order, which matches LoadedContent's order.
     */
    public DetailScreenContent(FavoritesUiState.Loaded state, M.D_2 uiState, boolean enabled, Function1 onPhone, Function1 onEmail, Function1 onOpenMap, Function1 onShare, Function1 onBack, Function1 onRetry, Function1 onSave, Function1 onCancel, Function1 onConfirm, Function1 onDismiss, FavoriteListViewModel viewModel, int changedFlags, int changedFlagsHigh) {
        this.state = state;
        this.uiState = uiState;
        this.enabled = enabled;
        this.onPhone = onPhone;
        this.onEmail = onEmail;
        this.onOpenMap = onOpenMap;
        this.onShare = onShare;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.changedFlagsHigh = changedFlagsHigh;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.m_2 composer = (d0.m_2) composerArg;
        ((Number) changedArg).intValue();
        // Only the first flag word gets its lowest bit forced on, for example 0x10 becomes 0x11;
        // the second goes through Sn.b_2.d as stored.
        int changed = Sn.b_2.d(this.changedFlags | 1);
        int changedHigh = Sn.b_2.d(this.changedFlagsHigh);
        FavoritesUiState.Loaded state = this.state;
        M.D_2 uiState = this.uiState;
        boolean enabled = this.enabled;
        Function1 onPhone = this.onPhone;
        Function1 onEmail = this.onEmail;
        Function1 onOpenMap = this.onOpenMap;
        Function1 onShare = this.onShare;
        Function1 onBack = this.onBack;
        Function1 onRetry = this.onRetry;
        Function1 onSave = this.onSave;
        Function1 onCancel = this.onCancel;
        Function1 onConfirm = this.onConfirm;
        Function1 onDismiss = this.onDismiss;
        // Argument order must match LoadedContent exactly, because neighbouring callbacks share
        // the Function1 type and a swap would still compile.
        ScreenContent.LoadedContent(state, uiState, enabled, onPhone, onEmail, onOpenMap, onShare, onBack, onRetry, onSave, onCancel, onConfirm, onDismiss, this.viewModel, composer, changed, changedHigh);
        return Unit.INSTANCE;
    }
}
