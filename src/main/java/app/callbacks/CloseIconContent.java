/*
 * Draws a close icon as a composable body, with a single shared INSTANCE because the object holds
 * no state. When it does not skip, it builds a modifier from Modifier.Companion and 16 through
 * layout helper g_2.n, loads the close drawable, and takes the close string as content
 * description. It then reads the app colour set from ThemeLocals and hands all of these to
 * IconKt.icon, tinted with the content colour.
 */
package app.callbacks;

import androidx.compose.ui.Modifier;

import com.fenlelia.motor.uikit.R;

import graphics.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.IconKt;

import resources.ComposeImages;
import resources.ComposeStrings;

import runtime.Composer;

import motor.theme.AppColors;
import theme.ThemeLocals;

public final class CloseIconContent implements Function2 {
    public static final CloseIconContent INSTANCE = new CloseIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // This branch runs when the low two bits of the flags differ from 2 or the composer
            // may not skip. For example, flags 7 give 7 & 3 = 3 and always land here, while flags
            // 6 land here only when isSkipping returns false.
            Modifier modifier = androidx.compose.foundation.layout.g_2.n(Modifier.Companion.$$INSTANCE, 16);
            Painter painter = ComposeImages.painterResource(R.drawable.uikit_ic_close, composer, 0);
            String contentDescription = ComposeStrings.stringResource(composer, R.string.uikit_action_close);
            // The consume call must stay between startReplaceGroup and endReplaceGroup so the
            // colour lookup gets its own group. Dropping either end leaves the composer's groups
            // unbalanced.
            composer.startReplaceGroup(-1932884888);
            AppColors colors = (AppColors) composer.consume(ThemeLocals.LocalColors);
            composer.endReplaceGroup();
            IconKt.icon(painter, contentDescription, modifier, colors.content, composer, 384, 0);
        }
        return Unit.INSTANCE;
    }
}
