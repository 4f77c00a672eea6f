/*
 * Captures the arguments of one of two list composables and replays the call when invoked with a
 * composer. The constructor used sets kind: 0 calls ItemDiffCallback.listRow, 1 calls
 * SelectionControls.singleChoice. Shared fields change type with kind, and invoke casts each back,
 * so the fields and kind must come from the same constructor.
 */
package app.ui.button;

import Gr.h_2;
import d0.m_2;
import app.account.compose.SegmentModel;
import app.account.compose.SelectionControls;
import app.account.compose.SegmentType;
import androidx.compose.ui.g_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemListWrapper implements Function2 {
    public final int kind;
    public final g_2 modifier;
    public final String title;
    /**
     * A String for kind 0, a List for kind 1.
     */
    public final Object items;
    public final Enum type;
    public final boolean enabled;
    /**
     * A Function0 for kind 0, but a SegmentModel, not a callback, for kind 1.
     */
    public final Object onClick;
    /**
     * A Function0 for kind 0, a Function1 for kind 1.
     */
    public final Object onSelect;
    public final int changed;

    /**
     * Takes title before items; the other constructor takes items before title.
     */
    public ItemListWrapper(g_2 modifier, String title, String items, SaveSearchListener type, boolean enabled, Function0 onClick, Function0 onSelect, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.title = title;
        this.items = items;
        this.type = type;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    public ItemListWrapper(g_2 modifier, List items, String title, SegmentType type, boolean enabled, SegmentModel onClick, Function1 onSelect, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.items = items;
        this.title = title;
        this.type = type;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) p1;
                ((Integer) p2).getClass();
                // Both kinds set bit 1 on changed, so changed = 2 reaches Sn.b_2.d as 3.
                int updated = Sn.b_2.d(this.changed | 1);
                SaveSearchListener listener = (SaveSearchListener) this.type;
                Function0 onClick = (Function0) this.onClick;
                Function0 onSelect = (Function0) this.onSelect;
                ItemDiffCallback.listRow(this.modifier, this.title, (String) this.items, listener, this.enabled, onClick, onSelect, composer, updated);
                return Unit.INSTANCE;
            default:
                m_2 composer2 = (m_2) p1;
                ((Integer) p2).getClass();
                int updated2 = Sn.b_2.d(this.changed | 1);
                SegmentModel segmentModel = (SegmentModel) this.onClick;
                Function1 onSelectItem = (Function1) this.onSelect;
                SelectionControls.singleChoice(this.modifier, (List) this.items, this.title, (SegmentType) this.type, this.enabled, segmentModel, onSelectItem, composer2, updated2);
                return Unit.INSTANCE;
        }
    }
}
