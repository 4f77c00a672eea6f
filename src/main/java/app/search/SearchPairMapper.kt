/*
 * Pairs each loaded search result with the search that produced it, for code that needs both.
 */
package app.search

import app.adlist.SearchResult as AdListResult
import app.form.model.AdSearch as Search
import io.reactivex.rxjava3.functions.Function

class SearchPairMapper<T, R>(@JvmField val search: Search) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        val result = o as AdListResult
        return Pair(search, result)
    }
}
