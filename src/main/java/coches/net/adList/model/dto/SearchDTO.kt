package coches.net.adList.model.dto

/**
 * The body of a listing search: which page, in which order, with which filters.
 */
data class SearchDTO(
    val pagination: PaginationDTO,
    val sort: SortDTO,
    val filters: FiltersDTO,
    val tops: Map<String, String>? = null,
)
