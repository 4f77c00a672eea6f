/*
 * Performs the same lookup as ListFirstItemClick: the first list item's position among the loaded
 * photos is sent, together with those photos, to the selection callback.
 */
package coches.net.detail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListFirstItemTap implements Function0 {
    public final Function2<Integer, List<String>, Unit> onSelected;
    public final List<String> items;
    public final DetailModel model;

    public ListFirstItemTap(Function2<? super Integer, ? super List<String>, Unit> onSelected, DetailModel model, List<String> items) {
        this.onSelected = (Function2<Integer, List<String>, Unit>) (Function2) onSelected;
        this.model = model;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        Function2<Integer, List<String>, Unit> onSelected = this.onSelected;
        DetailModel.PhotosLoaded model = (DetailModel.PhotosLoaded) this.model;
        String str = this.items.get(0);
        // indexOf matches by equals, so a duplicate URL resolves to its earliest position and a
        // URL not in photos gives -1. For example, "x" in ["x","y","x"] gives 0.
        Integer index = model.photos.indexOf(str);
        List<String> photos = model.photos;
        onSelected.invoke(index, photos);
        return Unit.a;
    }
}
