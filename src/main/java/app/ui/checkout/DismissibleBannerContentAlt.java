/*
 * Follows the same shape as the dismiss banner, but the callback is a DetailResetFields over
 * message, visible and dismissed, and the icon is LegalDocument.closeIcon. When visible is false,
 * nothing is drawn.
 */
package app.ui.checkout;

import Y.n1;

import app.detail.ui2.DetailResetFields;

import d0.Composer;
import d0.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DismissibleBannerContentAlt implements Function2 {
    public final MutableState<Boolean> visible;
    public final MutableState<String> message;
    public final MutableState<Boolean> dismissed;

    public DismissibleBannerContentAlt(MutableState<Boolean> visible, MutableState<String> message, MutableState<Boolean> dismissed) {
        this.visible = visible;
        this.message = message;
        this.dismissed = dismissed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) == 2 && composer.i()) {
            composer.E();
            return Unit.INSTANCE;
        }
        if (((Boolean)this.visible.getValue()).booleanValue()) {
            composer.L(-594311624);
            Object onDismiss = composer.x();
            // The callback is built only when composer.x() returns Composer.Companion.a, with no
            // per-argument check. Changing the MutableState arguments therefore does not on its
            // own replace the stored DetailResetFields.
            if (onDismiss == Composer.Companion.a) {
                onDismiss = new DetailResetFields(this.message, this.visible, this.dismissed);
                composer.p(onDismiss);
            }
            composer.F();
            n1.a(((Function0)onDismiss), null, false, null, LegalDocument.closeIcon, composer, 0x6006, 14);
        }
        return Unit.INSTANCE;
    }
}
