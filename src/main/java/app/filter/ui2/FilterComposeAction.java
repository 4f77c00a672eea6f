/*
 * Re-invokes one of two composables with arguments captured at creation, taking the Composer from
 * invoke's first argument. Kind 0 calls FilterActivity.Content with a state and a view model; any
 * other kind calls ActionsDialog.Content with three callbacks. Both paths set the low bit of the
 * captured flags word before passing it through ChangedFlags.update.
 */
package app.filter.ui2;

import actions.ActionsDialog;

import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

import viewmodel.FilterViewModel;

/* Recomposes one of two composables, chosen by kind, with the captured arguments. */
public final class FilterComposeAction implements Function2 {

    /**
     * A value of 0 picks FilterActivity.Content; every other value picks ActionsDialog.Content.
     */
    public final int kind;

    /**
     * For kind 0 these three are the FilterActivity receiver, the FilterState and the
     * FilterViewModel; for other kinds they are the three Function0 callbacks, in order.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Raw flags word from the caller. invoke ORs in 1 on every call, so 4 becomes 5 and 5 stays 5
     * before update.
     */
    public final int changed;

    /**
     * The constructor takes kind as its last parameter, unlike the field order.
     */
    public FilterComposeAction(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                int filterStable = FilterActivity.$stable;
                int changedFlags = ChangedFlags.update(this.changed | 1);
                ((FilterActivity) this.first).Content((FilterState) this.second, (FilterViewModel) this.third, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int changedFlags2 = ChangedFlags.update(this.changed | 1);
                ActionsDialog.Content((Function0) this.first, (Function0) this.second, (Function0) this.third, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
