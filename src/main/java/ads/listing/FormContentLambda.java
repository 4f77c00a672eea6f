/*
 * Holds the nine arguments of a form content call plus a flags value, and on each invoke replays
 * them into AdListingScreen.formContent together with the d0.m_2 passed as first argument. The
 * second argument is only cast to Integer and otherwise unused, so a non-Integer value throws
 * ClassCastException. The fields are final, so every invocation repeats the same call with the
 * values captured at construction.
 */
package ads.listing;

import Y.L2_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormContentLambda implements Function2 {
    public final L2_2 state;
    public final String title;
    public final String subtitle;
    public final List items;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function1 onConfirm;
    public final Function1 onCancel;
    public final int changedFlags;

    public FormContentLambda(L2_2 state, String title, String subtitle, List items, Function0 onDismiss, Function1 onSelect, Function1 onChange, Function1 onConfirm, Function1 onCancel, int changedFlags) {
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedValue) {
        d0.m_2 composer = (d0.m_2) composerObj;
        ((Integer) changedValue).getClass();
        // Bit 0 is always set before Sn.b_2.d; for example, stored flags 6 become 7, and 7 stays
        // 7.
        int changed = Sn.b_2.d(this.changedFlags | 1);
        Function1 onConfirm = this.onConfirm;
        Function1 onCancel = this.onCancel;
        // The argument order must match formContent's parameters exactly, because onSelect,
        // onChange, onConfirm and onCancel all share the type Function1 and a swap would still
        // compile.
        AdListingScreen.formContent(this.state, this.title, this.subtitle, this.items, this.onDismiss, this.onSelect, this.onChange, onConfirm, onCancel, composer, changed);
        return Unit.INSTANCE;
    }
}
