package coches.net.adList.model.dto

/**
 * sortBy is "asc" or "desc"; sortCode names the field.
 */
data class SortDTO(
    val sortBy: String,
    val sortCode: String,
)
