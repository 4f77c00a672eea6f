/*
 * Forwards a photo position fixed at construction, together with the loaded photo list, to the
 * selection callback when invoked.
 */
package coches.net.detail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhotoIndexClick implements Function0 {
    public final Function2<Integer, List<String>, Unit> onSelected;
    public final DetailModel model;
    public final int index;

    public PhotoIndexClick(Function2<? super Integer, ? super List<String>, Unit> onSelected, int index, DetailModel model) {
        this.onSelected = (Function2<Integer, List<String>, Unit>) (Function2) onSelected;
        this.index = index;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        Function2<Integer, List<String>, Unit> onSelected = this.onSelected;
        // No lookup is made here: the stored index is passed as is and is not checked against the
        // list size.
        Integer position = this.index;
        // The cast throws ClassCastException unless the model is a DetailModel.PhotosLoaded.
        List<String> photos = ((DetailModel.PhotosLoaded) this.model).photos;
        onSelected.invoke(position, photos);
        return Unit.a;
    }
}
