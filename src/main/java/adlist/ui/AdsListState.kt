package adlist.ui

import recommendation.Recommendation

sealed class AdsListState {
    /**
     * baseAd is the id of the ad the recommendations are related to; rowPosition is the adapter
     * position where the recommendations row appears.
     */
    data class ItemRelatedRecommendations(
        val ads: List<Recommendation>,
        val baseAd: String,
        val rowPosition: Int = 3,
    ) : AdsListState()

    data class FooterRecommendations(val ads: List<Recommendation>) : AdsListState()

    /** The recommended ads, loaded. */
    data class Loaded(val ads: List<*>) : AdsListState()

    data object Empty : AdsListState()
}
