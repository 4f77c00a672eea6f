/*
 * Recomposition callback for PlateDetails.showForm that holds two strings, three booleans, a
 * text-change function and four actions from the earlier call. Invoke passes them back in the same
 * order with the new composer. The stored flags gain their lowest bit before
 * ChangedFlags.updateChangedFlags, so 10 becomes 11.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

import recompose.ChangedFlags;

public final class ComposeWrapperV implements Function2 {
    public final String primaryText;
    public final String secondaryText;
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;
    public final Function1 onTextChange;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Function0 onFourthAction;
    public final int changed;

    /**
     * Arguments map one to one, in order, onto the fields. Because showForm receives them by
     * position, swapping two Function0 values here would silently swap which action runs.
     */
    public ComposeWrapperV(String str, String str2, boolean z, boolean z2, boolean z3, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.primaryText = str;
        this.secondaryText = str2;
        this.firstOption = z;
        this.secondOption = z2;
        this.thirdOption = z3;
        this.onTextChange = function1;
        this.onFirstAction = function0;
        this.onSecondAction = function02;
        this.onThirdAction = function03;
        this.onFourthAction = function04;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        PlateDetails.showForm(this.primaryText, this.secondaryText, this.firstOption, this.secondOption, this.thirdOption, this.onTextChange, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, (Composer) obj, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
