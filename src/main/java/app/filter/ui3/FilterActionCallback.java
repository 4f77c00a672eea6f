/*
 * A single no-argument callback type that runs one of four actions chosen by the id given to the
 * constructor, with first and second cast to what that action needs. Id 0 navigates the filter
 * view model to the form's fuel id. Id 1 passes a vehicle to a callback. Id 2 clears a state flag
 * and may send a close event. Any other id passes a frequency option to a callback when one is
 * present.
 */
package app.filter.ui3;

import app.alerts.ui.FrequencyOption;
import app.motorbike.ads.Vehicle;
import coches.net.filter.FormState;
import events.EventChannel;
import home.presenters.HomeViewModel;
import home.presenters.UiEvent;
import navigation.FilterViewModel;
import runtime.MutableStateHolder;
import tagged.TaggedValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FilterActionCallback implements Function0 {
    public final int id;
    public final Object first;
    public final Object second;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        Object obj = this.first;
        Object obj2 = this.second;
        switch (i) {
            case 0:
                String value = ((FormState.SearchForm) obj2).fuel.id;
                FilterViewModel.navigate((FilterViewModel) obj, value);
                return Unit.a;
            case 1:
                ((Function1) obj).invoke((Vehicle) obj2);
                return Unit.a;
            case 2:
                ((MutableStateHolder) obj2).setValue(Boolean.FALSE);
                EventChannel eventChannel = ((HomeViewModel) obj).eventChannel;
                // The close event is sent only while the channel's current tagged value is
                // non-null; the flag is cleared in both cases.
                if (((TaggedValue) eventChannel.state.getValue()).value != null) {
                    eventChannel.send(UiEvent.Close.INSTANCE);
                }
                return Unit.a;
            default:
                FrequencyOption frequencyOption = (FrequencyOption) obj;
                // A null option makes this branch do nothing.
                if (frequencyOption != null) {
                    ((Function1) obj2).invoke(frequencyOption);
                }
                return Unit.a;
        }
    }

    public FilterActionCallback(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }
}
