/*
 * Handles a click on a recommendation: it asks the presenter to open the recommended ad and tracks
 * the click, with the Boolean choosing the origin, true for the few-results listing and false for
 * last viewed.
 */
package adlist.ui

import app.navigation2.RecommendationOrigin
import recommendation.Recommendation

class RecommendedAdToggleCallback(
    val viewModel: AdListFragment
) : (Recommendation, Boolean) -> Unit {
    override fun invoke(recommendation: Recommendation, ads: Boolean) {
        viewModel.presenter.openAd(recommendation.ad.id.toInt())
        val origin = if (ads) {
            RecommendationOrigin.SEARCH_LISTING_FEW_RESULTS
        } else {
            RecommendationOrigin.SEARCH_LISTING_LAST_VIEWED
        }
        viewModel.presenter.trackRecommendationClick(recommendation, origin)
    }
}
