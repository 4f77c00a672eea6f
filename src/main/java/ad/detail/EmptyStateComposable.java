/*
 * Draws AlertDialog.Content with an empty string and the stored onRetry callback. When the second
 * argument's low two bits equal 2 and composer.i() is true, it only calls composer.E() instead.
 */
package ad.detail;

import app.ui.button.AlertDialog;
import d0.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmptyStateComposable implements Function2 {
    public final Function0<Unit> onRetry;

    public EmptyStateComposable(Function0<Unit> onRetry) {
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        m_2 composer = (m_2) p0;
        if ((((Number) p1).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            AlertDialog.Content(androidx.compose.foundation.layout.g_2.c(androidx.compose.ui.g_2.a_2.a, 1.0f), "", 0, 4, 0L, 0, this.onRetry, null, composer, 3126, 180);
        }
        return Unit.INSTANCE;
    }
}
