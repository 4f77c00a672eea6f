/*
 * Runs one of eight unrelated one-step callbacks behind a single Function0, chosen by kind. Each
 * branch casts the single captured target to the type it needs. Some branches return Unit after a
 * side effect: popping back to filters, launching a coroutine job in a view model's scope,
 * reloading a list, or closing a login screen. Others return a value: a swipe offset as a boxed
 * float, a list size, or a repository's current value. Callers of those kinds must read invoke's
 * result as the matching type.
 */
package app.filter.ui2;

import adlist.ui.AdListFragment;

import androidx.lifecycle.ViewModelKt;

import chat.ChatViewModel;

import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity;
import com.fenlelia.motor.mobilityServices.ui.map.LaunchGeolocationAction;
import com.fenlelia.motor.mobilityServices.ui.map.StationMapFragment;

import contact.ContactJob;
import contact.ContactViewModel;

import coroutines.CoroutineLaunchers;

import geometry.Sizes;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import account.loginsplash.LoginSplashEvent;
import account.loginsplash.LoginSplashViewModel;

import loginui.LoginSplashFragment;

import logintracking.LoginCloseType;
import logintracking.LoginTrackingEvent;

import password.PasswordViewController;

import repository.SearchRepository;

import app.dispatch.StationMapViewModel;

import viewmodel.FilterViewModel;

/* Runs one of several callbacks, chosen by kind, on the captured target. */
public final class FilterMultiAction implements Function0 {

    /**
     * Values 0 through 6 have their own cases; any other value runs the default login close.
     */
    public final int kind;

    /**
     * Receiver for the chosen kind; it is cast without any type check first.
     */
    public final Object target;

    public FilterMultiAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int filterStable = FilterActivity.$stable;
                FilterViewModel filterViewModel = (FilterViewModel) obj;
                FilterViewModel.popBackStack(filterViewModel, "filters", false);
                return Unit.INSTANCE;
            case 1:
                StationMapFragment.Companion companion = StationMapFragment.Companion;
                StationMapViewModel viewModel = ((StationMapFragment) obj).getViewModel();
                // Launches a LaunchGeolocationAction job in the map view model's scope, so the job
                // is bound to that view model's lifetime; invoke does not wait for it.
                CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new LaunchGeolocationAction(viewModel, null), 3);
                return Unit.INSTANCE;
            case 2:
                ChatViewModel chatViewModel = (ChatViewModel) obj;
                // Reads the width of the chat's size. When the width is zero the branch is skipped
                // and 0 is returned, so there is no division by zero.
                float width = Sizes.getWidth(chatViewModel.getSize());
                float offset = 0.0f;
                if (width != 0.0f) {
                    // Divides the offset by the width and clamps the result to -1..1, which keeps
                    // the sine within a quarter turn either way. For example, width 200 and offset
                    // 50 give 0.25.
                    float fraction = RangesKt.coerceIn(chatViewModel.getOffset() / width, -1.0f, 1.0f);
                    // Half the width, eased by the sine of the clamped fraction
                    offset = Sizes.getWidth(chatViewModel.getSize()) / 2.0f * (float) Math.sin(fraction * 3.1415927f / 2);
                }
                // Continuing the example: sin(0.25·π/2) ≈ 0.383, and half of 200 times that is ≈
                // 38.3. An offset of 400 clamps to 1 and gives the full 100. The float is boxed as
                // the result.
                return offset;
            case 3:
                ((AdListFragment) obj).reload();
                return Unit.INSTANCE;
            case 4:
                // Returns the list's size boxed as an Integer instead of Unit.
                return Integer.valueOf(((List) obj).size());
            case 5:
                // Returns the repository's current value directly.
                return SearchRepository.currentValue((SearchRepository) obj);
            case 6:
                PasswordViewController passwordViewController = (PasswordViewController) obj;
                ContactViewModel contactViewModel = passwordViewController.getViewModel();
                // Uses the same launch pattern as kind 1, here for the contact view model reached
                // through the password controller.
                CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(contactViewModel), null, null, new ContactJob(contactViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                LoginSplashViewModel loginSplashViewModel = ((LoginSplashFragment) obj).getViewModel();
                // The back-gesture tracking event is dispatched before Close is sent, so tracking
                // is recorded ahead of the close.
                LoginTrackingEvent loginTrackingEvent = new LoginTrackingEvent(LoginCloseType.BACK_GESTURE);
                loginSplashViewModel.eventDispatcher.dispatch(loginTrackingEvent);
                loginSplashViewModel.events.send(LoginSplashEvent.Close.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
