/*
 * Runs one of four callbacks behind a single Function0, chosen by kind, using two captured values.
 * It can navigate a filter view model to a section's route, hand a set to a callback held in state
 * and then empty the set, pass a vehicle to a callback, or clear a state flag and send a dismissal
 * event. What first and second hold depends on the kind, so the creator and the kind must agree or
 * a cast fails.
 */
package app.filter.ui2;

import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity;

import home.presenters.HomeViewModel;
import home.presenters.UiEvent;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import runtime.MutableStateHolder;

import app.motorbike.ads.Vehicle;

import viewmodel.FilterViewModel;

/* Runs one of several callbacks, chosen by kind, on the two captured values. */
public final class FilterDispatchAction implements Function0 {

    /**
     * Values 0, 1 and 2 have their own cases; any other value runs the default.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public FilterDispatchAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.kind) {
            case 0:
                int filterStable = FilterActivity.$stable;
                // The route comes from the section of the captured FilterState.
                FilterViewModel.navigate((FilterViewModel) obj, ((FilterState) obj2).section.route);
                return Unit.INSTANCE;
            // The callback is read from the holder at call time, so the latest one stored is used.
            // It receives the same Set object that is cleared right after, so anything it keeps
            // from the set must be copied before it returns.
            case 1:
                ((Function1) ((MutableStateHolder) obj2).getValue()).invoke((Set) obj);
                ((Set) obj).clear();
                return Unit.INSTANCE;
            // Here first is the callback and second is its Vehicle argument, the reverse of the
            // roles in kind 1.
            case 2:
                ((Function1) obj).invoke((Vehicle) obj2);
                return Unit.INSTANCE;
            // The flag holder is set to false before Dismissed is sent to the user list delegate.
            default:
                ((MutableStateHolder) obj2).setValue(Boolean.FALSE);
                ((HomeViewModel) obj).userListDelegate.send(UiEvent.Dismissed.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
