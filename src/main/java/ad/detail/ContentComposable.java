/*
 * Holds the list, position and click callback for one image item and, when invoked with a
 * composer, hands them to GalleryScreenKt.showImageItem, returning Unit.
 */
package ad.detail;

import java.util.ArrayList;

import Sn.b_2;
import d0.m_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final ArrayList items;
    public final int index;
    public final Function1 onItemClick;
    public final int changed;

    public ContentComposable(ArrayList arrayList, int i, Function1 function1, int i2) {
        this.items = arrayList;
        this.index = i;
        this.onItemClick = function1;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        m_2 composer = (m_2) o;
        // The stored changed flags get bit 0 set before b_2.d processes them; the second invoke
        // argument is ignored.
        int i2 = b_2.d(this.changed | 1);
        GalleryScreenKt.showImageItem(this.items, this.index, this.onItemClick, composer, i2);
        return Unit.INSTANCE;
    }
}
