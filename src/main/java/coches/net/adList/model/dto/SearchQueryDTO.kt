package coches.net.adList.model.dto

import coches.net.deeplinking.model.DeepLinkingSearchDTO

/** A search written in the user's own words. */
data class SearchQueryDTO(
    val query: String,
)

/** The search the backend read from the user's words. */
data class SearchQueryResponseDTO(
    val search: DeepLinkingSearchDTO,
)
