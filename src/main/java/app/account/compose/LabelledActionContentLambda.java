/*
 * Captures the arguments of CheckableItem.checkableItem and a flags value. On invoke it replays
 * the call with the d0.m_2 first argument and the flags, bit 0 set, passed through Sn.b_2.d. The
 * second argument is only cast to Integer, so a non-Integer value throws ClassCastException before
 * the call.
 */
package app.account.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelledActionContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String label;
    public final CheckableItemConfig config;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public LabelledActionContentLambda(androidx.compose.ui.Modifier modifier, String label, CheckableItemConfig config, boolean enabled, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.label = label;
        this.config = config;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedValue) {
        d0.m_2 composer = (d0.m_2) composerObj;
        ((Integer) changedValue).getClass();
        // For example, changedFlags 0 is passed on as 1, and 3 stays 3.
        int changed = Sn.b_2.d(this.changedFlags | 1);
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        CheckableItem.checkableItem(this.modifier, this.label, this.config, enabled, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
