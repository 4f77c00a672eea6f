/*
 * Closed set of modes: idle, or searching with an optional or required filter.
 */
package search.mode

import app.form.model.SearchFilter

sealed class SearchMode {

    object Idle : SearchMode()

    data class Search(
        val filter: SearchFilter? = null
    ) : SearchMode() {
        override fun toString(): String = "SEARCH(filter=$filter)"
    }

    /**
     * Unlike Search, this mode's filter can never be null.
     */
    data class SearchFromFilter(
        val filter: SearchFilter
    ) : SearchMode() {
        override fun toString(): String = "SEARCHFROMFILTER(filter=$filter)"
    }

}
