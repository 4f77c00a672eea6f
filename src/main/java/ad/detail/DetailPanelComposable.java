/*
 * Captures every argument of DetailPanelKt.DetailPanel, so a composer can later repeat that call
 * unchanged: UI state, filter state, detail model, the item, page and select callbacks, three
 * plain actions and an index. Invoking it rebuilds the call from these fields, adding only the
 * composer and the adjusted flags, and returns Unit.
 */
package ad.detail;

import M.D_2;
import Sn.b_2;
import Y.L2_2;
import coches.net.detail.DetailModel;
import coches.net.detail.DetailPanelKt;
import d0.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailPanelComposable implements Function2 {
    public final L2_2 uiState;
    public final D_2 filterState;
    public final DetailModel model;
    public final Function1 onItemClick;
    public final Function2 onPage;
    public final Function1 onSelect;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final int index;
    public final int changed;

    /**
     * Arguments are stored in the same order DetailPanel takes them; changed holds the flags that
     * are passed on after bit 0 is set.
     */
    public DetailPanelComposable(L2_2 uiState, D_2 filterState, DetailModel detailModel, Function1 function1, Function2 function2, Function1 function12, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.uiState = uiState;
        this.filterState = filterState;
        this.model = detailModel;
        this.onItemClick = function1;
        this.onPage = function2;
        this.onSelect = function12;
        this.onAction1 = function0;
        this.onAction2 = function02;
        this.onAction3 = function03;
        this.index = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        m_2 composer = (m_2) o;
        int i2 = b_2.d(this.changed | 1);
        DetailPanelKt.DetailPanel(this.uiState, this.filterState, this.model, this.onItemClick, this.onPage, this.onSelect, this.onAction1, this.onAction2, this.onAction3, this.index, composer, i2);
        return Unit.INSTANCE;
    }
}
