/*
 * Switches ad autoplay on for the row at the pair's second position and off for the row at its
 * first position, then refreshes the affected ad adapters. Both rows are looked up by position in
 * the list's adapter, and only rows reporting view type 1 are touched.
 */
package adlist.ui

import app.logging.DebugLog
import app.viewbinding.IndexPair

class AdVisibilityUpdater(private val fragment: AdListFragment) {
    // Rows of view type 1 host an ad adapter whose autoplay follows the row's visibility.
    suspend operator fun invoke(advPosition: IndexPair?) {
        // The second position is handled first, so if both positions name the same row, that row
        // ends with autoplay off. The item id is narrowed to Int to key the ad holder's adapters.
        advPosition?.second?.let { startPosition ->
            val adId = fragment.binding.recyclerView.adapter?.getItemId(startPosition)?.toInt()
            val type = fragment.binding.recyclerView.adapter?.getItemViewType(startPosition)
            if (adId != null && type == 1) {
                fragment.adHolder?.adapters?.get(adId)?.autoPlay = true
                fragment.adHolder?.adapters?.get(adId)?.notifyDataSetChanged()
            }
        }
        // Only this lookup is guarded. An exception from the start-position lookup above reaches
        // the caller.
        advPosition?.first?.let { endPosition ->
            try {
                val adId = fragment.binding.recyclerView.adapter?.getItemId(endPosition)?.toInt()
                val type = fragment.binding.recyclerView.adapter?.getItemViewType(endPosition)
                if (adId != null && type == 1) {
                    fragment.adHolder?.adapters?.get(adId)?.autoPlay = false
                    fragment.adHolder?.adapters?.get(adId)?.notifyDataSetChanged()
                }
            } catch (e: IllegalArgumentException) {
                DebugLog.log(e, "Trying to handle a view not present in adapter")

            }
        }
    }
}
