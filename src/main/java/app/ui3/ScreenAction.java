/*
 * Holds one target object and a case number; invoke runs the action for that number, casting the
 * target to the type the case needs. The cases cover a login success message with a favorites
 * refresh, analytics tracking, closing an activity and building argument lists. Any number outside
 * 0 to 7 falls to the alerts branch. Cases 2, 3 and 6 return a computed value, and the rest return
 * Unit.INSTANCE.
 */
package app.ui3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.ViewModelKt;

import coches.net.AppResources;

import com.fenlelia.motor.calvovia.ui.PlateNumberActivity;
import com.fenlelia.motor.talrador.appointment.SelectDealerMapActivity;
import com.fenlelia.securepayment.buyeroffer.ui.ReservationLegalActivity;
import com.oblera.spain.prado.compose.PradoGalleryScreenKt;

import app.alerts.AlertsMatchesAction;
import app.alerts.ui.AlertsMatchesFragment;
import app.analytics.events3.DiscountsSurveyModalButtonEvent;
import app.analytics.events3.EventsTracker;
import app.appointment.AppointmentFragment;
import app.home.HomeFragment;
import app.talrador.metrics.GtaMoreOptionsClicked;
import ad.analytics.CalvoViaCarPlateProcessMoreOptionsClicked;
import ad.analytics.InsertionEventDispatcher;

import dealers.OfferIdArgument;

import favorites.viewmodel.FavoriteListViewModel;
import favorites.viewmodel.FavoritesEvent;
import favorites.viewmodel.RefreshInfoCoroutine;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class ScreenAction implements Function0 {

    public final Object value;
    public final int number;

    public ScreenAction(Object value, int number) {
        this.number = number;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Loop index, used only by case 2.
        int i = 0;
        switch (this.number) {
            case 0:
                // NewsFilter supplies the favorites view model; that same instance receives the
                // message and owns the scope the refresh is launched in.
                NewsFilter newsFilter = (NewsFilter) this.value;
                FavoriteListViewModel viewModel = newsFilter.getViewModel();
                viewModel.events.e(new FavoritesEvent.ShowMessage(AppResources.string.login_success));
                cs.f_2.c(ViewModelKt.getViewModelScope(viewModel), null, null, new RefreshInfoCoroutine(viewModel, null), 3);
                return Unit.INSTANCE;
            case 1:
                g3.m_2.l((g3.A_2) this.value, "filters", false);
                return Unit.INSTANCE;
            case 2:
                // Reading the static field makes sure the activity class is initialized
                int dealerMapStable = SelectDealerMapActivity.$stable;
                Bundle extras = ((SelectDealerMapActivity) this.value).getIntent().getExtras();
                Parcelable[] parcelableArray;
                // Missing extras or a missing "extra:dealers" array lead to the
                // IllegalStateException below, while an empty array returns an empty list.
                if (extras != null && (parcelableArray = extras.getParcelableArray("extra:dealers")) != null) {
                    ArrayList arrayList = new ArrayList();
                    int length = parcelableArray.length;
                    while (i < length) {
                        Parcelable parcelable = parcelableArray[i];
                        // Entries of other types are skipped: [dealerA, otherParcelable, dealerB]
                        // yields [dealerA, dealerB].
                        OfferIdArgument offerIdArgument = parcelable instanceof OfferIdArgument ? (OfferIdArgument) parcelable : null;
                        if (offerIdArgument != null) {
                            arrayList.add(offerIdArgument);
                        }
                        i++;
                    }
                    return arrayList;
                }
                throw new IllegalStateException("Empty available dealers list");
            case 3:
                // Returns the value f produces for the target, which must be a List.
                return PradoGalleryScreenKt.f((List) this.value);
            case 4:
                EventsTracker eventsTracker = ((HomeFragment) this.value).getViewModel().trackers.eventsTracker;
                // getClass() throws NullPointerException if the tracker is null, before any event
                // is sent.
                eventsTracker.getClass();
                eventsTracker.tracker.a(DiscountsSurveyModalButtonEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                int legalStable = ReservationLegalActivity.$stable;
                ((ReservationLegalActivity) this.value).finish();
                return Unit.INSTANCE;
            case 6:
                KProperty<Object>[] kPropertyArr = AppointmentFragment.delegatedProperties;
                // The array order is fixed: index 0 holds the fragment's appointment and index 1
                // the fragment itself, and both go to tt.b_2.a.
                Object[] parameters = new Object[2];
                AppointmentFragment appointmentFragment = (AppointmentFragment) this.value;
                parameters[0] = appointmentFragment.getAppointment();
                parameters[1] = appointmentFragment;
                return tt.b_2.a(parameters);
            case 7:
                PlateNumberActivity plateNumberActivity = (PlateNumberActivity) this.value;
                // fromGta picks exactly one tracker: GtaMoreOptionsClicked through getTracker(),
                // otherwise CalvoViaCarPlateProcessMoreOptionsClicked through the insertion event
                // dispatcher.
                if (plateNumberActivity.fromGta) {
                    plateNumberActivity.getTracker().a(GtaMoreOptionsClicked.INSTANCE);
                } else {
                    InsertionEventDispatcher eventDispatcher = plateNumberActivity.getEventDispatcher();
                    eventDispatcher.tracker.a(CalvoViaCarPlateProcessMoreOptionsClicked.INSTANCE);
                }
                return Unit.INSTANCE;
            // Any number outside 0 to 7 lands here, so a new case must be added above default.
            default:
                ((AlertsMatchesFragment) this.value).getViewModel().actions.e(AlertsMatchesAction.ShowListAdWithFilters.instance);
                return Unit.INSTANCE;
        }
    }
}
