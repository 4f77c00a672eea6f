/*
 * Stores a list, a position and flag bits. On invoke it sets bit 0 of changed, runs that through
 * b_2.d, and passes everything with the composer to GalleryScreenKt.showVideoItem.
 */
package ad.detail;

import java.util.ArrayList;

import Sn.b_2;
import d0.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListComposable implements Function2 {
    public final ArrayList items;
    public final int index;
    public final int changed;

    public ListComposable(ArrayList arrayList, int i, int i2) {
        this.items = arrayList;
        this.index = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        m_2 composer = (m_2) o;
        int i2 = b_2.d(this.changed | 1);
        GalleryScreenKt.showVideoItem(this.items, this.index, composer, i2);
        return Unit.INSTANCE;
    }
}
