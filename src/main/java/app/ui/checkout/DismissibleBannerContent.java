/*
 * When visible holds true, draws n1.a with LegalDocument.dismissIcon and a ResetFields callback;
 * when it holds false, draws nothing.
 */
package app.ui.checkout;

import Y.n1;

import d0.Composer;
import d0.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DismissibleBannerContent implements Function2 {
    public final MutableState<Boolean> visible;
    public final MutableState<String> message;
    public final MutableState<Boolean> dismissed;

    public DismissibleBannerContent(MutableState<Boolean> visible, MutableState<String> message, MutableState<Boolean> dismissed) {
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
            composer.L(-594072729);
            Object onDismiss = composer.x();
            // This lookup has no composer.z check. The callback is built only when composer.x()
            // returns Composer.Companion.a, so passing different MutableState objects does not by
            // itself cause a rebuild.
            if (onDismiss == Composer.Companion.a) {
                onDismiss = new ResetFields(this.message, this.visible, this.dismissed);
                composer.p(onDismiss);
            }
            composer.F();
            // The dismiss action runs ResetFields, which empties message and sets visible and
            // dismissed to false. visible is read on each invoke, so once it is false this block
            // is skipped.
            n1.a(((Function0)onDismiss), null, false, null, LegalDocument.dismissIcon, composer, 0x6006, 14);
        }
        return Unit.INSTANCE;
    }
}
