/*
 * Draws a toolbar whose title is the current value of titleState and whose back action is onBack.
 */
package app.ui.checkout;

import androidx.compose.ui.Modifier;

import app.ui.button.AlertDialog;

import d0.Composer;
import d0.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarContent implements Function2 {
    public final Function0<Unit> onBack;
    public final MutableState<String> titleState;

    public ToolbarContent(Function0<Unit> onBack, MutableState<String> titleState) {
        this.onBack = onBack;
        this.titleState = titleState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // When the low bits are 2, as from changed 2 or 6, and composer.i() returns true, the call
        // ends at composer.E() without drawing.
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return Unit.INSTANCE;
        }
        // The title is read from titleState on every invoke, so a new value appears the next time
        // this runs.
        AlertDialog.Toolbar(androidx.compose.foundation.layout.g_2.c(Modifier.Companion.a, 1.0F), ((String)this.titleState.getValue()), 0, 0.0F, 0L, 0, this.onBack, null, composer, 6, 0xBC);
        return Unit.INSTANCE;
    }
}
