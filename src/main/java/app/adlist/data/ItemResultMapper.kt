/*
 * Returns a copy of a search result with page set to 1.
 */
package app.adlist.data

import app.adlist.SearchResult as AdListResult
import io.reactivex.rxjava3.functions.Function

internal object ItemResultMapper : Function<AdListResult, AdListResult> {
    override fun apply(result: AdListResult) = result.copy(page = 1)
}
