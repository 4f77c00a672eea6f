package app.alerts.model

import app.filter.state.Ad2

/**
 * An ad that matches an alert; isNew when the user has not seen it in this alert yet.
 */
data class AlertMatch(
    val ad: Ad2,
    val isNew: Boolean,
)

/**
 * The matches of one alert.
 */
data class MatchesPage(
    val alertId: String,
    val listings: List<AlertMatch>,
)
