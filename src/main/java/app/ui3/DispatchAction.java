/*
 * Holds one target object and a case number, and on invoke performs the single action that number
 * selects, casting the target to the type that case expects. Cases 0 to 6 each expect a specific
 * type; 7 and any other unmatched value fall to the ConsentFragment branch. Most cases return
 * Unit.INSTANCE, but cases 2 and 4 return whatever their helper produces.
 */
package app.ui3;

import androidx.lifecycle.ViewModelKt;

import app.account.register.RegisterJob;
import app.account.register.RegisterViewModel;
import app.offers.AddressSearchViewModel;

import coches.net.detail.screen.CarfaxCardPresenter;
import coches.net.detail.screen.CarfaxCardScreen;

import com.fenlelia.motor.talrador.nextappointment.NextAppointmentActivity;
import com.fenlelia.motor.mobilityServices.ui.search.AddressSearchActivity;
import com.fenlelia.motor.mobilityServices.ui.search.OnBackClickAction;

import consent.ConsentFragment;

import dialogs.ActionSheetDialog;

import favorites.viewmodel.FavoriteListViewModel;
import favorites.viewmodel.FavoritesEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {

    public final Object value;
    public final int number;

    public DispatchAction(Object value, int number) {
        this.number = number;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A target whose type does not match its number fails with ClassCastException at invoke
        // time, not at construction.
        switch (this.number) {
            case 0:
                NewsFilter newsFilter = (NewsFilter) this.value;
                FavoriteListViewModel viewModel = newsFilter.getViewModel();
                // Sends FavoritesEvent.ButtonClicked to the favorites view model's events;
                // ScreenContentLambda builds this case as its onCall callback.
                viewModel.events.e(FavoritesEvent.ButtonClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                AddressSearchViewModel addressSearchViewModel = (AddressSearchViewModel) ((Gr.l_2) ((AddressSearchActivity) this.value).viewModelDelegate).getValue();
                // getClass() throws NullPointerException for a null view model, so nothing is
                // launched in that case.
                addressSearchViewModel.getClass();
                cs.f_2.c(ViewModelKt.getViewModelScope(addressSearchViewModel), null, null, new OnBackClickAction(addressSearchViewModel, null), 3);
                return Unit.INSTANCE;
            case 2:
                return ((P.b_2) this.value).j();
            case 3:
                ((ActionSheetDialog) this.value).dismiss();
                return Unit.INSTANCE;
            case 4:
                // Reading the static field makes sure the activity class is initialized
                int stable = NextAppointmentActivity.$stable;
                return tt.b_2.a((List) ((NextAppointmentActivity) this.value).itemsDelegate.getValue());
            case 5:
                ((g3.A_2) this.value).k();
                return Unit.INSTANCE;
            case 6:
                CarfaxCardPresenter presenter = ((CarfaxCardScreen) this.value).presenter;
                // With no presenter the click is dropped and Unit is still returned.
                if (presenter != null) {
                    presenter.events.b(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                // Default also catches every number outside 0 to 6, so new cases must be added
                // before it.
                RegisterViewModel registerViewModel = ((ConsentFragment) this.value).getViewModel();
                registerViewModel.getClass();
                cs.f_2.c(ViewModelKt.getViewModelScope(registerViewModel), null, null, new RegisterJob(registerViewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
