/*
 * Draws a back-arrow icon as a composable slot. The shared singleton takes a Composer and a
 * changed mask, loads the left-angle drawable, passes the back-action string id through T0.e_2.c,
 * reads the app colour set from its composition local, and hands all three to o1_2.a.
 */
package app.dispatch;

import Y.o1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.fenlelia.motor.uikit.R;

import motor.theme.AppColors;
import motor.theme.AppThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconSlot implements Function2 {
    public static final BackIconSlot INSTANCE = new BackIconSlot();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // When the low two bits of the mask equal 2 and the composer reports it may skip, the
        // earlier output is kept. Any other mask value draws again.
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            Painter icon = PainterResources_androidKt.painterResource(R.drawable.uikit_ic_angle_left, c, 0);
            String description = T0.e_2.c(c, R.string.uikit_action_back);
            // The colour local is read inside its own replace group, and its iconColor becomes the
            // fourth argument to o1_2.a.
            c.startReplaceGroup(-1932884888);
            AppColors colors = (AppColors) c.consume(AppThemeLocals.LocalAppColors);
            c.endReplaceGroup();
            o1_2.a(icon, description, null, colors.iconColor, c, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
