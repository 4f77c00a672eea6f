/*
 * Composable content callback that picks its target by kind. With 0 it renders the activity's
 * SearchFormScreen for a form, and with any other value it renders ReservationModal with two
 * callbacks. Both branches take the stored changed mask, set its lowest bit, normalise it with
 * updateChangedFlags and pass it to the called composable.
 */
package app.filter.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import coches.net.filter.ComposeFilterActivity;
import coches.net.filter.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import ad.detail.ui.ReservationModalKt;

public final class FilterClickLambda implements Function2 {
    public final int kind;
    /**
     * Cast per kind: the activity for 0 and a Function0 otherwise; the same holds for second,
     * which is the form or the second callback.
     */
    public final Object first;
    public final int changed;
    public final Object second;

    public FilterClickLambda(Object first, int changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.changed = changed;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer)changedArg).intValue();
        switch(this.kind) {
            case 0: {
                KProperty[] delegatedProperties = ComposeFilterActivity.$$delegatedProperties;
                // The flags come from the mask stored at construction; for a stored mask of 6,
                // updateChangedFlags receives 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((ComposeFilterActivity)this.first).SearchFormScreen(((FormState.SearchForm)this.second), ((Composer)composer), flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReservationModalKt.ReservationModal(((Function0)this.first), ((Function0)this.second), ((Composer)composer), flags);
                return Unit.INSTANCE;
            }
        }
    }
}
