/*
 * Recomposition callback that calls AccountFields.searchField again with its captured label,
 * value, click action, two composable icon lambdas, and the composer it receives. The incoming int
 * is only null-checked through getClass. The stored flags, with the lowest bit forced on (2
 * becomes 3), go through ChangedFlags.updateChangedFlags.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import composable.ComposableLambda;

import runtime.Composer;

import recompose.ChangedFlags;

public final class SearchFieldContent implements Function2 {
    public final String label;
    public final String value;
    public final Function0 onClick;
    /**
     * The leading and trailing slots take ComposableLambda objects of the same type as those held
     * in IconLambdaHolder.
     */
    public final ComposableLambda leadingIcon;
    public final ComposableLambda trailingIcon;
    public final int changed;

    public SearchFieldContent(String str, String str2, Function0 function0, ComposableLambda composableLambda, ComposableLambda composableLambda2, int i) {
        this.label = str;
        this.value = str2;
        this.onClick = function0;
        this.leadingIcon = composableLambda;
        this.trailingIcon = composableLambda2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        AccountFields.searchField(this.label, this.value, this.onClick, this.leadingIcon, this.trailingIcon, (Composer) obj, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
