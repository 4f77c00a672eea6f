package app.alerts.ui

/**
 * The notification frequencies the user can pick for an alert.
 */
enum class FrequencyOption {
    IMMEDIATE,
    DAILY,
}
