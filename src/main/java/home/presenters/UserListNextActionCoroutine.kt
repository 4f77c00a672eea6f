/*
 * Picks the user list's next step: a passing second-time login check is tracked and then navigates
 * to the home payment method. Otherwise the next action shows only when the auth check passes, and
 * nothing is dispatched if both fail.
 */
package home.presenters

import app.analytics.events3.AlertsViewModel
import app.analytics.events3.SecondTimeLoginTriggeredEvent
import app.account.compose.AuthInteractor
import app.account.compose.SecondTimeLoginInteractor

internal suspend fun EventChannel<*, UiEvent>.checkShowNextAction(
    secondTimeLogin: SecondTimeLoginInteractor,
    tracker: AlertsViewModel,
    authInteractor: AuthInteractor
){
    if (!secondTimeLogin.check()) {
        if (authInteractor.check()) {
            dispatch(UiEvent.ShowNextAction)
        }
    } else {
        tracker.track(event = SecondTimeLoginTriggeredEvent)
        dispatch(UiEvent.Navigate(destination = PaymentMethod.HOME))
    }
}
