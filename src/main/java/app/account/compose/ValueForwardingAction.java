/*
 * Forwards a stored source value to a one-argument callback, with kind deciding how the source is
 * read. Kind 0 casts source to MicroCardModel and passes it directly. Any other kind treats source
 * as an AdItem and passes its id converted with String.valueOf.
 */
package app.account.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueForwardingAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object source;

    public ValueForwardingAction(Function1 callback, Object source, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                this.callback.invoke((card.MicroCardModel) this.source);
                return Unit.INSTANCE;
            }
            default -> {
                // A source that does not match the type this kind expects throws
                // ClassCastException here before the callback runs.
                String text = String.valueOf(((app.adlist.model.AdItem) this.source).id);
                this.callback.invoke(text);
                return Unit.INSTANCE;
            }
        }
    }
}
