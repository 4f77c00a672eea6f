package app.filter.ui;

import home.presenters.UserListDelegate;
import home.presenters.HomeViewModel;
import home.presenters.UiEvent;

import station.Station;

import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;

import events.TrackingEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of three actions chosen by index. The types of owner and state depend on that index,
 * and any index other than 0 or 1 takes the last case.
 */
public final class ActionLambda implements Function0 {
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
                ((NavController) this.owner).navigate(((coches.net.filter.FormState.SearchForm) this.state).getBodyType().getId());
                return Unit.INSTANCE;
            default:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                UserListDelegate channel = ((HomeViewModel) this.owner).getUserListDelegate();
                channel.getTracker().track(TrackingEvent.INSTANCE);
                channel.send(UiEvent.Hide.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
