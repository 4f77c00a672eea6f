package recommendations

import adlist.ui.AdsRecyclerAdapter
import app.filter.state.Ad2
import recommendation.Recommendation

/**
 * Kind 2: an ad of the list's recommendations row was shown; its recommendation is recorded once
 * among the adapter's observed items.
 */
class RecommendationEventRouter(
    private val kind: Int,
    private val source: Any,
    private val state: Any,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            else -> {
                val ad = p0 as Ad2
                @Suppress("UNCHECKED_CAST")
                val recommendation = (source as List<Recommendation>).firstOrNull { it.ad == ad }
                if (recommendation != null) {
                    (state as AdsRecyclerAdapter).observedItems.add(recommendation)
                }
            }
        }
        return Unit
    }
}
