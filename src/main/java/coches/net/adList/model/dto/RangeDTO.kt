package coches.net.adList.model.dto

/**
 * A range filter; a null end is open.
 */
data class RangeDTO(
    val from: Int?,
    val to: Int?,
)
