/*
 * Slot content that draws one icon from the stored drawable id, with the literal content
 * description "Cerrar".
 */
package app.account.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.IconKt;

import resources.PainterResources;

public final class CloseIconButton implements Function2 {
    public final int iconRes;

    public CloseIconButton(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips when the low two bits of the flags equal 2 and the composer is skipping. For
        // example, 6 & 3 = 2 may skip, while 3 & 3 = 3 always draws.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconKt.Icon(PainterResources.painterResource(this.iconRes, composer, 0), "Cerrar", null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
