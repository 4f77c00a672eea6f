/*
 * Composable body that shows the password label text from the account string resources, styled
 * with the theme typography's label style. The typography is read from ThemeLocals inside a
 * replace group. label() then supplies the TextStyle handed to TextKt.text, with null, zero and
 * false for the other arguments.
 */
package app.callbacks;

import com.fenlelia.motor.account.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.TextKt;

import resources.ComposeStrings;

import runtime.Composer;

import text.TextStyle;

import motor.theme.AppTypography;
import theme.ThemeLocals;

public final class PasswordLabelContent implements Function2 {
    public static final PasswordLabelContent INSTANCE = new PasswordLabelContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Keeping consume between the paired start and end calls gives the typography lookup
            // its own group, so the two calls must stay together.
            composer.startReplaceGroup(586461865);
            AppTypography typography = (AppTypography) composer.consume(ThemeLocals.LocalTypography);
            composer.endReplaceGroup();
            TextStyle style = typography.label();
            TextKt.text(ComposeStrings.stringResource(composer, R.string.login_link_accounts_password_label), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }
}
