/*
 * Shows NoShowDialogKt.NoShowDialog with the boolean read from the r0_2 state and a
 * DispatchAction0 built for the fragment.
 */
package ad.detail;

import d0.m_2;
import d0.r0_2;
import app.ui.callbacks.DispatchAction0;
import dialog.NoShowDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoShowDialogComposable implements Function2 {
    public final AdDetailFragment fragment;
    public final r0_2 state;

    public NoShowDialogComposable(AdDetailFragment adDetailFragment, r0_2 state) {
        this.fragment = adDetailFragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        m_2 composer = (m_2) p0;
        if ((((Number) p1).intValue() & 3) == 2 && composer.i()) {
            composer.E();
        } else {
            // The state value is unboxed as Boolean, so a null value would throw.
            boolean booleanValue = (Boolean) this.state.getValue();
            composer.L(-979986882);
            AdDetailFragment adDetailFragment = this.fragment;
            boolean changed = composer.z(adDetailFragment);
            Object remembered = composer.x();
            // A new DispatchAction0 with 4 is created and passed to composer.p only when
            // composer.z reports the fragment as changed or composer.x returned m_2.a_2.a.
            // Otherwise the object from composer.x is used as is.
            if (changed || remembered == m_2.a_2.a) {
                remembered = new DispatchAction0(adDetailFragment, 4);
                composer.p(remembered);
            }
            Function0 function0 = (Function0) remembered;
            composer.F();
            NoShowDialogKt.NoShowDialog(null, false, booleanValue, null, null, function0, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
