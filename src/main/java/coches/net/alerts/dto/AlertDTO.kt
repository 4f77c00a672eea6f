package coches.net.alerts.dto

/**
 * An alert as the backend sends it; the frequencies are "REAL_TIME" or "DAILY".
 */
data class AlertDTO(
    val id: String,
    val name: String,
    val matchesCount: Int?,
    val mailAlert: Boolean?,
    val pushAlert: Boolean?,
    val saveDate: String?,
    val vehicleType: Int?,
    val mailFrequency: String?,
    val pushFrequency: String?,
)

data class AlertsResponseDTO(
    val alerts: List<AlertDTO>,
)

/**
 * The fields of an alert to change; null fields are not changed.
 */
data class AlertUpdateDTO(
    val name: String?,
    val mailAlert: Boolean?,
    val pushAlert: Boolean?,
    val mailFrequency: String?,
    val pushFrequency: String?,
)
