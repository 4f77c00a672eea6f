/*
 * Converts the held item's id to text with String.valueOf at invoke time and passes it to onValue,
 * returning Unit. A numeric id such as 42 arrives as "42".
 */
package ads.listing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringValueAction implements Function0 {
    public final Function1<String, Unit> onValue;
    public final app.adlist.model.AdItem holder;

    public StringValueAction(app.adlist.model.AdItem holder, Function1 onValue) {
        this.onValue = onValue;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        String text = String.valueOf(this.holder.id);
        this.onValue.invoke(text);
        return Unit.INSTANCE;
    }
}
