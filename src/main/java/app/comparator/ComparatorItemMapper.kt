/*
 * Pairs ad ids by position with a list of flags, builds comparison targets from them, and returns
 * the repository's compare result.
 */
package app.comparator

import app.ads2.TitledKeywordsTarget
import app.tracking.AdDetailResult
import sites.DateFormatter
import mapping.ResultMapper

class ComparatorItemMapper<T, R>(
    private val ids: List<Int>,
    private val config: ComparatorConfig
) : ResultMapper<T, R> {

    override fun apply(ads: T): R {
        // zip stops at the shorter list, so 3 ids with 2 flags give 2 targets, and a flag only
        // counts on COCHES.
        val items = ids.zip(ads as List<Boolean>).map {
            TitledKeywordsTarget(
                adId = it.first.toString(),
                ofMk = (config.site == DateFormatter.COCHES) && it.second,
                advertiserId = config.loggedUserAgent.currentUser()
                    .getOrNull<AdDetailResult>()
                    ?.ad
                    ?.id?.toString(),
            )
        }

        return config.repository.compare(items) as R
    }
}
