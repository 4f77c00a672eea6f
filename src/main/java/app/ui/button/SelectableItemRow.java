/*
 * Captures every argument of RecommendationRow.selectableItem and calls it with them each time it
 * is invoked with a composer; the caller's int flags are ignored.
 */
package app.ui.button;

import cards.MicroCardModel;
import d0.m_2;
import androidx.compose.ui.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectableItemRow implements Function2 {
    public final g_2 modifier;
    public final MicroCardModel item;
    public final boolean selected;
    public final String label;
    public final boolean expanded;
    public final float weight;
    public final Function0 onClick;
    public final Function0 onLongClick;
    /**
     * Only this value gets bit 1 set before use; changed1 is passed through unchanged.
     */
    public final int changed;
    public final int changed1;

    /**
     * Arguments go to selectableItem in this same order, with the composer inserted before the two
     * flag values.
     */
    public SelectableItemRow(g_2 modifier, MicroCardModel item, boolean selected, String label, boolean expanded, float weight, Function0 onClick, Function0 onLongClick, int changed, int changed1) {
        this.modifier = modifier;
        this.item = item;
        this.selected = selected;
        this.label = label;
        this.expanded = expanded;
        this.weight = weight;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((m_2) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int i) {
        // With changed = 10 and changed1 = 3, Sn.b_2.d receives 11 and selectableItem gets 3 as
        // its last argument.
        int updated = Sn.b_2.d(this.changed | 1);
        Function0 onLongClick = this.onLongClick;
        int changed1 = this.changed1;
        RecommendationRow.selectableItem(this.modifier, this.item, this.selected, this.label, this.expanded, this.weight, this.onClick, onLongClick, composer, updated, changed1);
    }
}
