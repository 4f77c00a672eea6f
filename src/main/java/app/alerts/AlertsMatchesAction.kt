/*
 * Closed set of one-shot commands for navigation, login and feedback, each subtype carrying only
 * the ids, Int values or Alert it needs; because the class is sealed, a when over it can cover
 * every case without an else branch.
 */
package app.alerts

import alerts.Alert

sealed class AlertsMatchesAction {
    data class ShowChangeAlertsFrequencyScreen(
        val alertId: String,
        val alertFrequency: String?
    ) : AlertsMatchesAction()

    data object ShowErrorUpdateAlert : AlertsMatchesAction()

    data class ShowLoginModalScreen(
        val messageAlertsList: Int,
        val loginSuccess: Int
    ) : AlertsMatchesAction()

    data class ShowLoginSuccess(val message: Int) : AlertsMatchesAction()

    data object ShowSuccessMessageForDelete : AlertsMatchesAction()

    data object ShowListAdWithFilters : AlertsMatchesAction()

    data class ShowAlertList(val alert: Alert) : AlertsMatchesAction()

    data class ShowEditFilters(val alertId: String) : AlertsMatchesAction()
    data object ShowErrorScreen : AlertsMatchesAction()
}
