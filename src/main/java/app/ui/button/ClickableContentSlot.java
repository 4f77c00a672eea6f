package app.ui.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays BannerComposables.banner with the captured modifier, enabled flag, click handlers and
 * content lambda. i is ignored.
 */
public final class ClickableContentSlot implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final ComposableLambdaImpl contentLambda;
    public final int changed;

    public ClickableContentSlot(Modifier modifier, boolean enabled, Function0 onClick, Function0 onLongClick, ComposableLambdaImpl contentLambda, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.contentLambda = contentLambda;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Only the lowest bit of changed is forced on before Sn.b_2.d. For example, 2 becomes 3.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableLambdaImpl contentLambda = this.contentLambda;
        BannerComposables.banner(this.modifier, this.enabled, this.onClick, this.onLongClick, contentLambda, composer, updated);
    }
}
