/*
 * Sends the held item's id as text to onValue, then passes a new NewsFilter, built from host, to
 * cs.f_2.c together with the stored scope.
 */
package ads.listing;

import Y.Y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringValueLaunchAction implements Function0 {
    public final Function1<String, Unit> onValue;
    public final app.adlist.model.AdItem holder;
    public final hs.c_2 scope;
    public final Y1_2 host;

    public StringValueLaunchAction(Function1 onValue, app.adlist.model.AdItem holder, hs.c_2 scope, Y1_2 host) {
        this.onValue = onValue;
        this.holder = holder;
        this.scope = scope;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        String text = String.valueOf(this.holder.id);
        this.onValue.invoke(text);
        // The filter step comes after the callback, so onValue always sees the id first, and an
        // exception from onValue skips the filter step entirely.
        NewsFilter filter = new NewsFilter(this.host, null);
        cs.f_2.c(this.scope, null, null, filter, 3);
        return Unit.INSTANCE;
    }
}
