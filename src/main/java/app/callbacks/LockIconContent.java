/*
 * Composable body for a lock icon, shared as INSTANCE because it holds no state. When it does not
 * skip, it loads the outline lock drawable through ComposeImages.painterResource. It then hands
 * that to IconKt.icon with an empty description, a null modifier and 0L for the colour.
 */
package app.callbacks;

import com.fenlelia.motor.uikit.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.IconKt;

import resources.ComposeImages;

import runtime.Composer;

public final class LockIconContent implements Function2 {
    public static final LockIconContent INSTANCE = new LockIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconKt.icon(ComposeImages.painterResource(R.drawable.uikit_ic_lock_outline, composer, 0), "", null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
