package adlist.ui

import app.measurement.Recommendation

sealed class AdsListState {
    /**
     * rowPosition is the adapter position where the recommendations row appears.
     */
    data class ItemRelatedRecommendations(
        val ads: List<Recommendation>,
        val rowPosition: Int,
    ) : AdsListState()

    data class FooterRecommendations(val ads: List<Recommendation>) : AdsListState()

    data object Empty : AdsListState()
}
