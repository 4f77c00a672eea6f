package alerts

import app.form.model.VehicleType

/**
 * A saved search the user gets notified about, by e-mail and by push, each at its own frequency.
 */
data class Alert(
    val id: String,
    val name: String,
    val matchesCount: Int,
    val isMailAlert: Boolean,
    val isPushAlert: Boolean,
    val saveDate: String,
    val vehicleType: VehicleType,
    val mailFrequencyType: AlertFrequency,
    val pushFrequencyType: AlertFrequency,
)

/**
 * How often an alert notifies.
 */
enum class AlertFrequency {
    REAL_TIME,
    DAILY,
}

/**
 * The changes sent for one alert; a null field is left as it is.
 */
data class AlertUpdate(
    val alertId: String,
    val name: String? = null,
    val isMailAlert: Boolean? = null,
    val isPushAlert: Boolean? = null,
    val mailFrequencyType: AlertFrequency? = null,
    val pushFrequencyType: AlertFrequency? = null,
)
