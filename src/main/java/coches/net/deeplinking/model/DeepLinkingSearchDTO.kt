package coches.net.deeplinking.model

import coches.net.adList.model.dto.FiltersDTO
import coches.net.adList.model.dto.SortDTO

/**
 * The search that a web listing URL stands for, as the "Filter" endpoint returns it: the listing
 * filters and, when the URL sets one, the order.
 */
data class DeepLinkingSearchDTO(
    val filters: FiltersDTO,
    val sort: SortDTO? = null,
)
