/*
 * Turns a tap on one photo URL into a selection call carrying that URL's position in the model's
 * photo list and the list itself.
 */
package coches.net.detail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhotoUrlClick implements Function0 {
    public final Function2<Integer, List<String>, Unit> onSelected;
    public final String item;
    public final DetailModel model;

    public PhotoUrlClick(Function2<? super Integer, ? super List<String>, Unit> onSelected, DetailModel model, String item) {
        this.onSelected = (Function2<Integer, List<String>, Unit>) (Function2) onSelected;
        this.model = model;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        DetailModel.PhotosLoaded model = (DetailModel.PhotosLoaded) this.model;
        // The position is resolved when invoked, not at construction. For example, item "c" in
        // ["a","b","c"] gives 2, and an absent URL gives -1.
        Integer index = model.photos.indexOf(item);
        List<String> photos = model.photos;
        onSelected.invoke(index, photos);
        return Unit.a;
    }
}
