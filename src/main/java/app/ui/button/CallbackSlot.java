/*
 * Holds the captured arguments of one of two composable calls and replays that call when invoked
 * with a composer and an Integer. The constructor used fixes kind: 0 renders ChipButton.chip, 1
 * calls ImpressionsCollectorKt.collectImpressions. The fields first, second and callback hold
 * different types per kind, and invoke casts them back, so each field's type must match its kind.
 */
package app.ui.button;

import d0.m_2;
import Gr.h_2;
import M.D_2;
import app.ui.compose2.ImpressionsCollectorKt;
import androidx.compose.ui.g_2;
import androidx.lifecycle.w_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackSlot implements Function2 {
    public final int kind;
    public final Object first;
    public final int changed;
    public final Object second;
    /**
     * Holds the click Function0 for kind 0 or the per-item Function1 for kind 1.
     */
    public final h_2 callback;
    public final int changed1;

    /**
     * Argument order here is changed, changed1, modifier, text, callback, unlike the other
     * constructor.
     */
    public CallbackSlot(int changed, int changed1, g_2 first, String second, Function0 callback) {
        this.kind = 0;
        ChipSize size = ChipSize.DEFAULT;
        ChipVariant variant = ChipVariant.SOLID;
        ConditionsCalculatorViewModel tone = ConditionsCalculatorViewModel.NEUTRAL;
        this.first = first;
        this.changed = changed;
        this.second = second;
        this.callback = callback;
        this.changed1 = changed1;
    }

    public CallbackSlot(D_2 first, w_2 second, Function1 callback, int changed, int changed1) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int changed = this.changed;
        Object second = this.second;
        Object first = this.first;
        h_2 callback = this.callback;
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) p1;
                ((Integer) p2).getClass();
                // Kind 0 sets bit 1 on changed1 and passes changed as-is, while kind 1 does the
                // reverse; with changed1 = 6, kind 0 passes 7 to Sn.b_2.d.
                int updated = Sn.b_2.d(this.changed1 | 1);
                ChipSize size = ChipSize.DEFAULT;
                ChipVariant variant = ChipVariant.SOLID;
                ConditionsCalculatorViewModel tone = ConditionsCalculatorViewModel.NEUTRAL;
                String text = (String) second;
                Function0 onClick = (Function0) callback;
                g_2 modifier = (g_2) first;
                ChipButton.chip(changed, updated, modifier, composer, text, onClick);
                return Unit.INSTANCE;
            default:
                m_2 composer2 = (m_2) p1;
                ((Integer) p2).getClass();
                int updated2 = Sn.b_2.d(changed | 1);
                Function1 onItem = (Function1) callback;
                int changed1 = this.changed1;
                ImpressionsCollectorKt.collectImpressions((D_2) first, (w_2) second, onItem, composer2, updated2, changed1);
                return Unit.INSTANCE;
        }
    }
}
