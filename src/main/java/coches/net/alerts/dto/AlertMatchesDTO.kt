package coches.net.alerts.dto

/**
 * One ad that matches an alert.
 */
data class AlertMatchesDTO(
    val id: Int,
    val title: String,
    val url: String?,
    val price: MatchesPriceDTO,
    val kilometers: Int?,
    val year: Int,
    val locationIds: List<Int>,
    val fuelType: String?,
    val resources: List<ResourceDTO>?,
    val hasPriceDrop: Boolean?,
    val warranty: WarrantyDTO?,
    val publishedDate: String?,
    val isFavorite: Boolean?,
    val isReserved: Boolean?,
    val alertData: AlertDataDTO?,
) {
    data class ResourceDTO(val url: String)

    data class WarrantyDTO(val months: Int?, val description: String?)

    /**
     * isNew marks an ad the user has not seen in this alert yet.
     */
    data class AlertDataDTO(val isNew: Boolean?)
}

data class AlertMatchesResponseDTO(
    val results: List<AlertMatchesDTO>,
)
