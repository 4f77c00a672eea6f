package coches.net.adList.model.dto

/**
 * One page of listing results and the total number of ads that match.
 */
data class SearchResponseDTO(
    val items: List<AdResultDTO> = emptyList(),
    val totalResults: Int = 0,
    val page: Int = 1,
)
