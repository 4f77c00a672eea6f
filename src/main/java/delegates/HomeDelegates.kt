/*
 * Declares the contracts of the older home's sections. Each delegate pairs the shared
 * HomeSectionDelegate streams with a listener for its user actions and one entry point that starts
 * it. Entry points come in two kinds: suspend load functions, which the caller awaits in its own
 * coroutine, and onStart or onResume functions, which take a CoroutineScope to collect in.
 * Favorites and alerts also take the user list's state flow.
 */
package delegates

import alerts.Alert
import app.cards.MicroCardModel
import app.filter2.FilterCategory as ConceptFilter
import app.filter2.LastSearchesItem as LastSearchItem
import app.models.ModelItem as ModelDetailItem
import app.news.VideoItem as NewsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import loadresult.RecommendedAd
import model.OfferTypeView
import tagged.TaggedValue as UiState

// The sections of the older home's view model: each holds its section's state and one-off events,
// and takes the section's user actions.

interface HomeSectionDelegate {
    /**
     * Being a StateFlow, state always holds a current value that a new collector gets at once; its
     * element type is left open as UiState<*>.
     */
    val state: StateFlow<UiState<*>>
    /**
     * events is a plain Flow of Any with no replay promised by its type, so collectors must check
     * the event classes at runtime.
     */
    val events: Flow<Any>
}

interface BudgetListListener {
    /**
     * budget is a bare Int; this contract does not fix its unit.
     */
    fun onBudgetChanged(budget: Int)
}

/**
 * Each delegate interface merges the section streams with its listener, so one object serves both
 * the view model's collectors and the view's callbacks.
 */
interface BudgetListDelegate : HomeSectionDelegate, BudgetListListener {
    suspend fun loadBudgets()
}

interface UserListListener {
    fun onUserListLoadMore()
    fun onUserListClear()
    fun onUserListSort()
    fun onUserListRefresh()
    fun onUserListChanged()
    fun onUserListFilterChanged()
}

interface UserListDelegate : HomeSectionDelegate, UserListListener {
    /**
     * The scope comes with each call, so work the delegate launches in it lasts only as long as
     * the caller's scope.
     */
    fun onResume(scope: CoroutineScope)
}

interface LastViewsListener {
    fun onLastViewsClear()
    fun onLastViewedModelClicked(microCardModel: MicroCardModel)
    fun onLastViewsRefresh()
}

interface LastViewsDelegate : HomeSectionDelegate, LastViewsListener {
    fun onStart(scope: CoroutineScope)
}

interface HomeOfferTypeListener {
    fun onOfferTypeSelected(offerTypeView: OfferTypeView)
}

interface HomeOfferTypeDelegate : HomeSectionDelegate, HomeOfferTypeListener {
    suspend fun loadOfferTypes()
}

interface ConceptFiltersListener {
    fun onConceptFilterChanged(conceptFilter: ConceptFilter)
}

interface ConceptFiltersDelegate : HomeSectionDelegate, ConceptFiltersListener {
    suspend fun loadConceptFilters()
}

interface FavoritesHomeListener {
    fun onFavoriteModelClicked(microCardModel: MicroCardModel)
    fun onFavoritesCleared()
    fun onFavoritesRefresh()
    fun onFavoritesRemoved()
    fun onFavoritesChanged()
}

interface FavoritesHomeDelegate : HomeSectionDelegate, FavoritesHomeListener {
    /**
     * Takes the user list's state flow as an argument, so the caller has to pass in the user list
     * delegate's state when it starts favorites.
     */
    fun onStart(scope: CoroutineScope, userListState: StateFlow<UiState<*>>)
}

interface RecommendationsListener {
    fun onRecommendedAdClicked(recommendedAd: RecommendedAd)
}

interface RecommendationsDelegate : HomeSectionDelegate, RecommendationsListener {
    suspend fun loadRecommendations()
}

interface ModelDetailListener {
    fun onModelDetailItemClick(item: ModelDetailItem)
    fun onModelDetailShown()
}

interface ModelDetailDelegate : HomeSectionDelegate, ModelDetailListener {
    suspend fun loadModelDetail()
}

interface LastSearchesListener {
    fun onLastSearchClicked(item: LastSearchItem)
    fun onLastSearchRemoved(item: LastSearchItem)
}

interface LastSearchesDelegate : HomeSectionDelegate, LastSearchesListener {
    fun onStart(scope: CoroutineScope)
}

interface AlertsListener {
    fun onAlertAdded(item: Alert)
    fun onAlertsChanged()
    fun onAlertsRemoved()
    fun onAlertsRetry()
}

interface AlertsDelegate : HomeSectionDelegate, AlertsListener {
    /**
     * Alerts take the same user list state flow as favorites.
     */
    fun onStart(scope: CoroutineScope, userListState: StateFlow<UiState<*>>)
}

interface NewsHomeListener {
    fun onNewsHomeClicked(news: NewsItem)
    fun onNewsHomeShared(news: NewsItem)
    fun onNewsHomeRefresh()
    fun onNewsHomeChanged()
}

interface NewsHomeDelegate : HomeSectionDelegate, NewsHomeListener {
    suspend fun loadNewsHome()
}

interface NewsVideosHomeListener {
    fun onNewsVideoClicked(news: NewsItem)
}

interface NewsVideosHomeDelegate : HomeSectionDelegate, NewsVideosHomeListener {
    suspend fun loadNewsVideos()
}

interface AdvicesNewsHomeListener {
    fun onAdviceClicked(news: NewsItem)
    fun onAdviceShared(news: NewsItem)
    fun onAdvicesRefresh()
    fun onAdvicesChanged()
}

interface AdvicesNewsHomeDelegate : HomeSectionDelegate, AdvicesNewsHomeListener {
    suspend fun loadAdvices()
}
