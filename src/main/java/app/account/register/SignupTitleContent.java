/*
 * Draws the signup title bar. It renders AlertDialog.render with a modifier built with 1.0f and
 * the title_signup string, and passes the click callback given to the constructor.
 */
package app.account.register;

import app.ui.button.AlertDialog;

import com.fenlelia.motor.account.R;

import d0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SignupTitleContent implements Function2 {
    public final Function0<Unit> $onClick;

    public SignupTitleContent(Function0<Unit> onClick) {
        this.$onClick = onClick;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((m_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // When the low two bits of i equal 2 and composer.i() is true, only composer.E() runs and
        // nothing is drawn.
        if ((i & 3) == 2 && composer.i()) {
            composer.E();
            return;
        }
        AlertDialog.render(androidx.compose.foundation.layout.g_2.c(androidx.compose.ui.g_2.a_2.a, 1.0f),
                T0.e_2.c(composer, R.string.title_signup), 0, 0.0f, 0L, 0, this.$onClick, null, composer, 6, 188);
    }
}
