/*
 * Same as ItemResultMapper: copies a search result, setting its page to 1.
 */
package app.adlist.data

import app.adlist.SearchResult as AdListResult
import io.reactivex.rxjava3.functions.Function

internal object ListResultMapper : Function<AdListResult, AdListResult> {
    override fun apply(result: AdListResult) = result.copy(page = 1)
}
