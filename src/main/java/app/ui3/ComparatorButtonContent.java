/*
 * Shows the compare action button only when the favorites state is Loaded with at least two items;
 * any other state, or a loaded list of zero or one, draws nothing. The label is the
 * comparator_button string formatted with the item count. onCompare and onClose go straight to
 * ActionButton together with a close icon.
 */
package app.ui3;

import androidx.compose.ui.Modifier;

import coches.net.AppResources;

import com.fenlelia.motor.uikit.UiKitResources;

import favorites.viewmodel.FavoritesUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComparatorButtonContent implements Function2 {

    public final FavoritesUiState state;

    public final Function0<Unit> onCompare;

    public final Function0<Unit> onClose;

    public ComparatorButtonContent(FavoritesUiState state, Function0<Unit> onCompare, Function0<Unit> onClose) {
        this.state = state;
        this.onCompare = onCompare;
        this.onClose = onClose;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.m_2 composer = (d0.m_2) composerArg;
        // Skip path: if the low two bits are 2 and composer.i() is true, only composer.E() is
        // called.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            FavoritesUiState state = this.state;
            if (state instanceof FavoritesUiState.Loaded) {
                FavoritesUiState.Loaded loaded = (FavoritesUiState.Loaded) state;
                // Example: three loaded items pass the check and the label is formatted with 3,
                // while one item fails it.
                if (loaded.items.size() > 1) {
                    Modifier paddedModifier = androidx.compose.foundation.layout.f_2.j(Modifier.Companion, 0.0f, 0.0f, 0.0f, 56, 7);
                    String label = T0.e_2.b(AppResources.string.comparator_button, new Object[]{Integer.valueOf(loaded.items.size())}, composer);
                    int icon = UiKitResources.drawable.uikit_ic_circle_close2;
                    Function0<Unit> onClose = this.onClose;
                    ActionButtonKt.ActionButton(this.onCompare, onClose, paddedModifier, label, icon, null, null, composer, 384);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
