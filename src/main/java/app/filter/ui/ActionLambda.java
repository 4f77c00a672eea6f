/*
 * No-argument callback whose index picks one of three actions on the captured owner and state:
 * hand a Station to a Function1, navigate a FilterViewModel to a search form's body type value, or
 * reset a state holder and report a hide through a HomeViewModel's event channel.
 */
package app.filter.ui;

import home.presenters.EventChannel;
import home.presenters.HomeViewModel;
import home.presenters.UiEvent;

import station.Station;

import filter.FilterViewModel;

import runtime.MutableStateHolder;

import events.TrackingEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
    /**
     * Only 0 and 1 have their own branches. The branch that runs casts owner and state to its own
     * types, so a mismatch throws ClassCastException.
     */
    public final int index;
    public final Object owner;
    public final Object state;

    public ActionLambda(int index, Object owner, Object state) {
        this.index = index;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((Function1) this.owner).invoke((Station) this.state);
                return Unit.INSTANCE;
            case 1:
                FilterViewModel.navigateTo((FilterViewModel) this.owner, ((coches.net.filter.FormState.SearchForm) this.state).bodyType.value);
                return Unit.INSTANCE;
            // Every index other than 0 and 1 lands here. The holder is set to false first, then
            // the event is tracked, then UiEvent.Hide is emitted.
            default:
                ((MutableStateHolder) this.state).setValue(Boolean.FALSE);
                EventChannel channel = ((HomeViewModel) this.owner).userListDelegate;
                channel.analytics.tracker.track(TrackingEvent.INSTANCE);
                channel.emit(UiEvent.Hide.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
