package adlist

import app.adlist.model.AdListViewModel
import app.form.model.VehicleType
import app.tagging.SearchParams
import recommendation.Recommendation

/** The ad list of the older list presenter: it shows a state, a message, and tags its page. */
interface AdListView {
    fun render(state: AdListState)

    fun showMessage(message: AdListMessage)

    fun setTaggingInfo(taggingInfo: SearchParams)
}

/** What the ad list shows. */
sealed class AdListState {
    data object Loading : AdListState()

    data object NetworkError : AdListState()

    data object Empty : AdListState()

    data class Results(
        val viewModel: AdListViewModel,
        val adsLoaded: Int,
        val totalCars: Int,
        val hasMoreCars: Boolean,
        val currentFilter: VehicleType,
        val adLoadingInProgress: Boolean,
        val recommendations: RecommendationsState,
    ) : AdListState()
}

/** The messages the ad list shows. */
enum class AdListMessage {
    AddFavoriteError,
    RemoveFavoriteError,
    FavoriteServiceError,
    SearchError,
    AlertLimitReached,
    AlertConflict,
    AlertInvalidSearch,
    AlertNotAllowed,
    AlertWithoutSearch,
}

/** The recommended ads shown with the results: none, the ones loaded for a short list, or the last viewed. */
sealed class RecommendationsState {
    data object Empty : RecommendationsState()

    data class Loaded(val ads: List<Recommendation>) : RecommendationsState()

    data class LastViewed(val ads: List<Recommendation>, val title: String) : RecommendationsState()
}
