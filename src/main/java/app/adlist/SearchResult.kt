package app.adlist

import app.filter.state.Ad2
import app.form.model.AdSearch

/**
 * One page of the results of a search: its ads, the number of ads the search finds in all, the
 * page number and the search itself.
 */
data class SearchResult(
    val ads: List<Ad2>,
    val total: Int,
    val page: Int,
    val search: AdSearch,
)
