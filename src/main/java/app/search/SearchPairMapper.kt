package app.search

import listings.AdListResult
import searches.Search

class SearchPairMapper<T, R>(@JvmField val search: Search) : jr.h_2<Any, Any> {

    /**
     * Pairs the result with the search given at construction; the input must be an AdListResult.
     */
    override fun apply(o: Any): Any {
        val result = o as AdListResult
        return Pair(search, result)
    }
}
