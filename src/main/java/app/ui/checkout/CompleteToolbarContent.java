/*
 * Draws the toolbar for the completed-reservation screen. Its title comes from the
 * message_reservation_complete_title_toolbar string resource, and its back action is the stored
 * onBack.
 */
package app.ui.checkout;

import androidx.compose.ui.Modifier;

import app.ui.button.AlertDialog;

import com.fenlelia.motor.features.addetail.R;

import d0.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CompleteToolbarContent implements Function2 {
    public final Function0<Unit> onBack;

    public CompleteToolbarContent(Function0<Unit> onBack) {
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // When the low two bits of changed equal 2 and composer.i() returns true, composer.E() is
        // called and no toolbar is drawn. For example, changed 6 gives 2, while changed 7 gives 3.
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return Unit.INSTANCE;
        }
        AlertDialog.Toolbar(androidx.compose.foundation.layout.g_2.c(Modifier.Companion.a, 1.0F), T0.e_2.c(composer, R.string.message_reservation_complete_title_toolbar), 0, 0.0F, 0L, 0, this.onBack, null, composer, 6, 0xBC);
        return Unit.INSTANCE;
    }
}
