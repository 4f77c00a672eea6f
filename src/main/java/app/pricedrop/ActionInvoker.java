/*
 * Wraps one of several no-argument actions as a Function0; the action code given at construction
 * chooses the action, which runs against the single target object. The target's runtime type must
 * match the type the chosen case casts it to, or invoke throws ClassCastException. Cases that act
 * only for their effect return Unit, while cases 1, 3, 4 and 6 return the value they produce.
 */
package app.pricedrop;

import app.home.HomeFragment;
import home.presenters.HomeViewModel;
import app.alerts.AlertsScreenState;
import app.alerts.AlertsStateCoroutine;
import app.alerts.ui.AlertsViewModel;
import app.analytics.events3.DiscountsSurveyModalClosedEvent;

import android.content.SharedPreferences;

import androidx.lifecycle.Z_2;

import coches.net.detail.screen.CertificationScreen;
import coches.net.detail.screen.MoreVehiclesFromSellerScreen;
import coches.net.detail.screen.MoreVehiclesPresenter;
import coches.net.detail.screen.SellerServicesScreen;
import coches.net.superoffer.SuperOfferActivity;

import coroutines.CoroutineLaunchers;

import binding.CarfaxCardBinder;

import appcontext.AppContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int action;
    public final Object target;

    public ActionInvoker(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Every code other than 0 to 6 falls to the default branch, which treats the target as an
        // AlertsViewModel.
        switch (this.action) {
            case 0:
                ((SuperOfferActivity) this.target).finish();
                return Unit.INSTANCE;
            case 1:
                // Opens the pricedrop.prefs preferences with mode 0, which is
                // Context.MODE_PRIVATE.
                return ((AppContextHolder) this.target).context.getSharedPreferences("pricedrop.prefs", 0);
            case 2:
                HomeViewModel viewModel = ((HomeFragment) this.target).getViewModel();
                DiscountsSurveyModalClosedEvent discountsSurveyModalClosedEvent = DiscountsSurveyModalClosedEvent.INSTANCE;
                viewModel.userListDelegate.tracker.analytics.track(discountsSurveyModalClosedEvent);
                return Unit.INSTANCE;
            case 3:
                // Calls the target function with null and casts its result to SharedPreferences.
                return (SharedPreferences) ((Function1) this.target).invoke(null);
            case 4:
                int i = CertificationScreen.stable;
                return CarfaxCardBinder.bind((CertificationScreen) this.target);
            case 5:
                MoreVehiclesPresenter presenter = ((MoreVehiclesFromSellerScreen) this.target).presenter;
                // Without a presenter, nothing is sent.
                if (presenter == null) {
                    return Unit.INSTANCE;
                }
                presenter.events.send(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                int i2 = SellerServicesScreen.stable;
                return CarfaxCardBinder.bind((SellerServicesScreen) this.target);
            default:
                AlertsScreenState screenState = ((AlertsViewModel) this.target).getScreenState();
                // Throws NullPointerException before launching if there is no screen state.
                screenState.getClass();
                // Hands an AlertsStateCoroutine for that state to CoroutineLaunchers.launch.
                CoroutineLaunchers.launch(Z_2.a(screenState), null, null, new AlertsStateCoroutine(screenState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
