/*
 * Calls SettingsRepository.section with the stored title and section state each time it is invoked
 * with a composer.
 */
package app.ui.button;

import d0.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledStateHolder implements Function2 {
    public final String title;
    public final SectionState state;
    public final int changed;

    public TitledStateHolder(String title, SectionState state, int changed) {
        this.title = title;
        this.state = state;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((m_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // The flags come from changed with bit 1 set, so 8 becomes 9; the incoming i is ignored.
        int updated = Sn.b_2.d(this.changed | 1);
        SettingsRepository.section(this.title, this.state, composer, updated);
    }
}
