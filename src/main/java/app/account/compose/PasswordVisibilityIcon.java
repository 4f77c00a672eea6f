/*
 * Icon content that picks between two eye drawables from a shared boolean state. While the state
 * is true it shows the closed eye with the hide-password description; otherwise it shows the open
 * eye with the show-password description.
 */
package app.account.compose;

import androidx.compose.runtime.Composer;

import com.fenlelia.motor.compose.R;
import com.fenlelia.motor.uikit.UiKitResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.IconKt;

import resources.ComposeStrings;
import resources.PainterResources;

import runtime.MutableStateHolder;

public final class PasswordVisibilityIcon implements Function2 {
    public final MutableStateHolder<Boolean> passwordVisible;

    public PasswordVisibilityIcon(MutableStateHolder<Boolean> passwordVisible) {
        this.passwordVisible = passwordVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the flags' low two bits are 2 and the composer is skipping; for example,
        // 2 & 3 = 2, but 5 & 3 = 1.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.passwordVisible.getValue().booleanValue()) {
            // Each branch has its own replace group key, so flipping the state swaps one group for
            // the other instead of reusing the icon's slot.
            composer.startReplaceGroup(-2039822089);
            IconKt.Icon(PainterResources.painterResource(UiKitResources.drawable.uikit_ic_close_eye, composer, 0), ComposeStrings.stringResource(composer, R.string.content_desciption_hide_password), null, 0L, composer, 0, 12);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-2039612808);
            IconKt.Icon(PainterResources.painterResource(UiKitResources.drawable.uikit_ic_open_eye, composer, 0), ComposeStrings.stringResource(composer, R.string.content_desciption_show_password), null, 0L, composer, 0, 12);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
