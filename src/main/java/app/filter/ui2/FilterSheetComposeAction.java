/*
 * Re-invokes FilterContent with a captured filter state, four one-argument change callbacks, six
 * no-argument actions and two flags words, taking the Composer from invoke. The callbacks are
 * passed in constructor order, so swapping two of the same type still compiles but wires up the
 * wrong handler.
 */
package app.filter.ui2;

import flags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

public final class FilterSheetComposeAction implements Function2 {

    public final FilterState filterState;

    public final Function1 onFirstChange;

    public final Function1 onSecondChange;

    public final Function1 onThirdChange;

    public final Function1 onFourthChange;

    public final Function0 onFirstAction;

    public final Function0 onSecondAction;

    public final Function0 onThirdAction;

    public final Function0 onFourthAction;

    public final Function0 onFifthAction;

    public final Function0 onSixthAction;

    /**
     * First flags word; invoke sets its low bit before update, so 0 becomes 1.
     */
    public final int changed;

    /**
     * Second flags word, passed to update without the OR, so 6 stays 6.
     */
    public final int changed1;

    /**
     * Stores all thirteen parameters one-to-one, with the two ints last.
     */
    public FilterSheetComposeAction(FilterState filterState, Function1 onFirstChange, Function1 onSecondChange, Function1 onThirdChange, Function1 onFourthChange, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction, Function0 onFifthAction, Function0 onSixthAction, int changed, int changed1) {
        this.filterState = filterState;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.onThirdChange = onThirdChange;
        this.onFourthChange = onFourthChange;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.onSixthAction = onSixthAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = ChangedFlags.update(this.changed | 1);
        int changedFlags1 = ChangedFlags.update(this.changed1);
        // The argument order follows FilterContent's parameters: the state, the four Function1,
        // the six Function0, the composer, then the two updated flags words.
        EvFilterSectionsKt.FilterContent(this.filterState, this.onFirstChange, this.onSecondChange, this.onThirdChange, this.onFourthChange, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onFifthAction, this.onSixthAction, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
