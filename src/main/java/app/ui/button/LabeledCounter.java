/*
 * Captures a label, a count, a click callback and change flags, and calls ChipButton.sizedChip
 * with them each time it is invoked with a composer.
 */
package app.ui.button;

import d0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledCounter implements Function2 {
    public final String label;
    public final int count;
    public final Function0 onClick;
    public final int changed;

    public LabeledCounter(String label, int count, Function0 onClick, int changed) {
        ChipSize size = ChipSize.DEFAULT;
        ConditionsCalculatorViewModel tone = ConditionsCalculatorViewModel.NEUTRAL;
        this.label = label;
        this.count = count;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p2 must be a non-null Number even though its value is not used.
        invoke((m_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // The flags passed on are changed with bit 1 set, so 0 becomes 1; the incoming i is
        // ignored.
        int updated = Sn.b_2.d(this.changed | 1);
        ChipSize size = ChipSize.DEFAULT;
        ConditionsCalculatorViewModel tone = ConditionsCalculatorViewModel.NEUTRAL;
        Function0 onClick = this.onClick;
        ChipButton.sizedChip(this.label, this.count, onClick, composer, updated);
    }
}
