package coches.net.adList.model.dto

/**
 * Asks for the versions of one make and model.
 */
data class VersionsFilterDTO(
    val makeId: String,
    val modelId: String,
)
