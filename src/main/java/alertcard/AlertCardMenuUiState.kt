package alertcard

/**
 * The card menu of an alert; alertId is null while no alert's menu is open.
 */
data class AlertCardMenuUiState(val alertId: String?)
