package app.tagging

import app.form.model.AdSearch

/**
 * What the listing reports to analytics about a page of results: the search, the page and how
 * many ads the search finds.
 */
data class SearchParams(
    val search: AdSearch,
    val page: Int,
    val totalResults: Int,
)
