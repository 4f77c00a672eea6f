/*
 * Builds an alert dialog on an aligned modifier, with its color taken from the theme accent and
 * the observed progress value, and its spacing from the observed spacing value. Both observed
 * values are read through getValue on each invoke, so every call reflects their current values.
 * The close callback is handed to the dialog unchanged.
 */
package ads.listing;

import app.ui.button.AlertDialog;

import d0.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import x0.F_2;

public final class ProgressIndicatorContent implements Function2 {
    public final Function0<Unit> onClose;
    public final y1_2<Float> progress;
    public final y1_2<l1.f_2> spacing;

    public ProgressIndicatorContent(Function0 onClose, y1_2 progress, y1_2 spacing) {
        this.onClose = onClose;
        this.progress = progress;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedValue) {
        d0.m_2 composer = (d0.m_2) composerObj;
        // When the low two bits of the second argument equal 2 (for example, 6 & 3 = 2) and
        // composer.i() is true, only composer.E() runs and no dialog is built. Any other case,
        // such as bits 1 or 3 or i() returning false, builds the dialog.
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.g_2.c(androidx.compose.ui.Modifier.a_2.a, 1.0f);
            q0.e_2 alignment = q0.c_2.a_2.b;
            androidx.compose.ui.Modifier alignedModifier = androidx.compose.foundation.layout.c_2.a.a(modifier, alignment);
            composer.L(-1932884888);
            motor.theme.AppColors colors = (motor.theme.AppColors) composer.s(motor.theme.AppThemeLocals.LocalAppColors);
            composer.F();
            // The theme accent and the progress float go through F_2.b to give the color the
            // dialog receives.
            long color = F_2.b(colors.accent, ((Number) this.progress.getValue()).floatValue());
            // The literal 0 and 166 arguments are passed as constants. Only the modifier, spacing
            // value, color and onClose carry state from this object.
            AlertDialog.alertDialog(alignedModifier, null, 0, this.spacing.getValue().a, color, 0, this.onClose, null, composer, 0, 166);
        }
        return Unit.INSTANCE;
    }
}
