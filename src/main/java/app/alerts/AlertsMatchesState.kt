/*
 * Closed set of screen states, from loading through empty, error or login, to a loaded list of
 * Alert values.
 */
package app.alerts

import alerts.Alert

sealed class AlertsMatchesState {
    data object EmptyScreen : AlertsMatchesState()
    data object ErrorScreen : AlertsMatchesState()
    data class Loaded(val result: List<Alert>) : AlertsMatchesState()
    data object Loading : AlertsMatchesState()
    data object LoginScreen : AlertsMatchesState()
}
