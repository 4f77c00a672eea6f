package home.presenters

import app.filter2.AlertsState
import app.filter2.LastSearchesItem as LastSearch
import app.filter2.FilterCategory
import app.model.LoggedUser
import app.models.ModelItem
import app.myads.MyAds
import app.news.VideoItem
import model.OfferTypeView
import search.home.SearchHomeState
import tagged.TaggedValue

/**
 * What the home screen shows: loading until the user and the search blocks are known, then every
 * block's own state.
 */
sealed class ScreenState {
    data object Loading : ScreenState()

    data class Content(
        val user: LoggedUser?,
        val search: SearchState,
        val userSection: PersonalizedState,
        val articles: EditorialState,
        val modelDetail: TaggedValue<List<ModelItem>>,
        val showHomeTips: Boolean,
    ) : ScreenState()
}

/** The search blocks: offer types, concept filters and the search form. */
data class SearchState(
    val offerTypeState: TaggedValue<List<OfferTypeView>>,
    val conceptFiltersState: TaggedValue<List<FilterCategory>>,
    val searchHome: SearchHomeState,
)

/** The user's own blocks: an ad to sell to a dealer, favorites, seen ads, alerts, recent searches. */
data class PersonalizedState(
    val myAdsToC2B: TaggedValue<MyAds>,
    val favorites: TaggedValue<FavoritesHome>,
    val ads: TaggedValue<LastViews>,
    val alerts: TaggedValue<AlertsState>,
    val recentSearches: TaggedValue<List<LastSearch>>,
)

/** The editorial blocks: news, advices, videos and green mobility. */
data class EditorialState(
    val news: TaggedValue<List<VideoItem>>,
    val advices: TaggedValue<List<VideoItem>>,
    val videos: TaggedValue<List<VideoItem>>,
    val greenMobility: TaggedValue<List<VideoItem>>,
)
