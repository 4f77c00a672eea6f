/*
 * Pairs an ad search with a title string.
 */
package app.adlist.model

import app.form.model.AdSearch

data class SearchFilterHistory(
    val search: AdSearch,
    val title: String,
)
