/*
 * Reduces a list of ads to four tallies for use as an RxJava map step, making one full pass over
 * the list per tally.
 */
package app.welnebex

import ads.Ad
import counts.AdCounts
import io.reactivex.rxjava3.functions.Function

/**
 * Mapea una lista de anuncios a [AdCounts].
 */
object AdCountsMapper : Function<List<Ad>, AdCounts> {

    override fun apply(ads: List<Ad>): AdCounts {
        // The tallies are independent, so one ad can be counted in several of them.
        val waitingAdsCount = ads.count { 
            it.status == 5 || it.status == 8 
        }
        val activeAdsCount = ads.count { it.isActive() }
        val suspendedAdsCount = ads.count { it.status == 10 }
        // Active plus not-active always equals ads.size; an empty list gives all zeros, with
        // hasError false.
        val noActiveAdsCount = ads.count { !it.isActive() }

        return AdCounts(
            waitingAdsCount = waitingAdsCount,
            activeAdsCount = activeAdsCount,
            suspendedAdsCount = suspendedAdsCount,
            noActiveAdsCount = noActiveAdsCount,
            hasError = false
        )
    }
}
