package app.alerts.ui

/**
 * One-off events of the alert search form.
 */
sealed class SearchAlertEvent
