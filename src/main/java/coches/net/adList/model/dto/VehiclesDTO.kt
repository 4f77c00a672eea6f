package coches.net.adList.model.dto

/**
 * One make/model/version of the search; null fields match any.
 */
data class VehiclesDTO(
    val makeId: Int?,
    val modelId: Int?,
    val model: String?,
    val version: String?,
    val color: String?,
)
