/*
 * Replays ContactButtons.showContactButtons with a captured modifier, three booleans, a label, and
 * click and long-click callbacks on the Composer from invoke. The stored changed flags receive
 * their lowest bit before updateChangedFlags, and defaultFlags passes unchanged.
 */
package app.ui.button;

import androidx.compose.ui.g_2;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import changes.ChangedFlags;

public final class ToggleComposableUpdater implements Function2 {
    public final g_2 modifier;
    /**
     * isEnabled, isSelected and isVisible share the boolean type and must stay in
     * showContactButtons' order.
     */
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isVisible;
    public final String label;
    /**
     * onClick and onLongClick are both Function0, so swapping them compiles but exchanges which
     * callback runs for each input.
     */
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ToggleComposableUpdater(g_2 modifier, boolean isEnabled, boolean isSelected, boolean isVisible, String label, Function0 onClick, Function0 onLongClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isVisible = isVisible;
        this.label = label;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int updatedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        Function0 longClick = this.onLongClick;
        int defaults = this.defaultFlags;
        ContactButtons.showContactButtons(this.modifier, this.isEnabled, this.isSelected, this.isVisible, this.label, this.onClick, longClick, (Composer) composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
