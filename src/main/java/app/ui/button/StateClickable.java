package app.ui.button;

import rating.AdRating;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays ListingDetailTarget.ratingButton with the captured modifier, rating and click handler. i
 * is ignored.
 */
public final class StateClickable implements Function2 {
    public final Modifier modifier;
    public final AdRating state;
    public final Function0 onClick;
    public final int changed;

    public StateClickable(Modifier modifier, AdRating state, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The lowest bit of changed is forced on before Sn.b_2.d, so changed 2 becomes 3.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AdRating state = this.state;
        Function0 onClick = this.onClick;
        ListingDetailTarget.ratingButton(this.modifier, state, onClick, composer, updated);
    }
}
