/*
 * Holds a list of alerts and whether the empty screen is hidden.
 */
package app.filter2

import alerts.Alert

data class AlertsState(val items: List<Alert>, val hideEmptyScreen: Boolean)
