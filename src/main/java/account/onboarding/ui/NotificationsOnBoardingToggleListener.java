/*
 * Turns the boolean toggle callback from NotificationsOnBoardingActivity into a coroutine launched
 * in the activity's view model scope. True starts EnableNotificationsAction and false starts
 * DisableNotificationsAction. The listener keeps only the activity and fetches its view model
 * again on each change.
 */
package account.onboarding.ui;

import androidx.lifecycle.ViewModelKt;

import callbacks.ValueChangeListener;

import com.fenlelia.motor.account.onboarding.notifications.DisableNotificationsAction;
import com.fenlelia.motor.account.onboarding.notifications.EnableNotificationsAction;
import coches.net.notifications.NotificationsOnBoardingActivity;

import onboarding.NotificationsOnBoardingViewModel;

import coroutines.CoroutineLaunchers;

public final class NotificationsOnBoardingToggleListener implements ValueChangeListener {
    public final NotificationsOnBoardingActivity activity;

    public NotificationsOnBoardingToggleListener(NotificationsOnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override // callbacks.ValueChangeListener
    public final void onValueChanged(Object value) {
        // The value must be a non-null Boolean. Any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        boolean enabled = ((Boolean) value).booleanValue();
        NotificationsOnBoardingActivity notificationsOnBoardingActivity = this.activity;
        if (enabled) {
            NotificationsOnBoardingViewModel viewModel = notificationsOnBoardingActivity.getViewModel();
            // Calling getClass makes a null view model fail here, before anything is launched.
            viewModel.getClass();
            // The call returns without waiting for the action. Because the action runs in the view
            // model's scope, it is cancelled when that view model is cleared.
            CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new EnableNotificationsAction(viewModel, null), 3);
            return;
        }
        NotificationsOnBoardingViewModel disablingViewModel = notificationsOnBoardingActivity.getViewModel();
        disablingViewModel.getClass();
        CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(disablingViewModel), null, null, new DisableNotificationsAction(disablingViewModel, null), 3);
    }
}
