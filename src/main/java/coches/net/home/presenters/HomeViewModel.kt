/*
 * Builds a home screen out of independent section delegates, republishing each delegate's state
 * flow and merging every delegate's one-off events with its own channel into a single events flow.
 * On construction it starts each section's load in its own coroutine in viewModelScope. It also
 * merges ten section states so that loadingState turns to Success as soon as any of them leaves
 * Loading. A separate coroutine waits for the user list to settle and then publishes the user type
 * through errorState. Lifecycle callbacks start the delegates that need the scope or the user list
 * state, and every listener method forwards unchanged to the delegate that owns that section.
 */
package coches.net.home.presenters

import alerts.AlertsUseCase
import alerts.Alert
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.MicroCardModel
import comparatordomain.ComparatorUseCase
import delegates.AdvicesNewsHomeDelegate
import delegates.AdvicesNewsHomeListener
import delegates.AlertsDelegate
import delegates.AlertsListener
import delegates.BudgetListDelegate
import delegates.BudgetListListener
import delegates.ConceptFiltersDelegate
import delegates.ConceptFiltersListener
import delegates.FavoritesHomeDelegate
import delegates.FavoritesHomeListener
import delegates.HomeOfferTypeDelegate
import delegates.HomeOfferTypeListener
import delegates.LastSearchesDelegate
import delegates.LastSearchesListener
import delegates.LastViewsDelegate
import delegates.LastViewsListener
import delegates.ModelDetailDelegate
import delegates.ModelDetailListener
import delegates.NewsHomeDelegate
import delegates.NewsHomeListener
import delegates.NewsVideosHomeDelegate
import delegates.NewsVideosHomeListener
import delegates.RecommendationsDelegate
import delegates.RecommendationsListener
import delegates.UserListDelegate
import delegates.UserListListener
import events.EventDispatcher
import app.filter2.FilterCategory as ConceptFilter
import app.filter2.LastSearchesItem as LastSearchItem
import model.OfferTypeView
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.models.ModelItem as ModelDetailItem
import app.news.VideoItem as NewsItem
import preferences.UserPreferencesRepository
import loadresult.RecommendedAd
import tagged.TaggedValue as UiState
import usecases.GetUserTypeUseCase
import filters.SetFiltersUseCase
import usertype.UserType

/**
 * FlowPreview is opted into because flattenMerge in init is a preview API; the lifecycle overrides
 * below only run if some LifecycleOwner adds this object as an observer.
 */
@OptIn(FlowPreview::class)
class HomeViewModel(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val getUserTypeUseCase: GetUserTypeUseCase,
    private val setFiltersUseCase: SetFiltersUseCase,
    private val alertsUseCase: AlertsUseCase,
    private val comparatorUseCase: ComparatorUseCase,
    private val eventDispatcher: EventDispatcher,
    private val budgetListDelegate: BudgetListDelegate,
    private val userListDelegate: UserListDelegate,
    private val lastViewsDelegate: LastViewsDelegate,
    private val homeOfferTypeDelegate: HomeOfferTypeDelegate,
    private val conceptFiltersDelegate: ConceptFiltersDelegate,
    private val favoritesHomeDelegate: FavoritesHomeDelegate,
    private val recommendationsDelegate: RecommendationsDelegate,
    private val modelDetailDelegate: ModelDetailDelegate,
    private val alertsDelegate: AlertsDelegate,
    private val lastSearchesDelegate: LastSearchesDelegate,
    private val newsHomeDelegate: NewsHomeDelegate,
    private val advicesNewsHomeDelegate: AdvicesNewsHomeDelegate,
    private val newsVideosHomeDelegate: NewsVideosHomeDelegate
) : ViewModel(), DefaultLifecycleObserver, BudgetListListener, UserListListener, ConceptFiltersListener,
    LastViewsListener, HomeOfferTypeListener, FavoritesHomeListener, RecommendationsListener, ModelDetailListener,
    LastSearchesListener, AlertsListener, NewsHomeListener, NewsVideosHomeListener, AdvicesNewsHomeListener
{

    // Starts as Loading and is set to Success by the collector in init; nothing shown sets it back
    // to Loading, so it only records whether any merged section has produced a non-Loading value.
    private val _loadingState = MutableStateFlow<UiState<Unit>>(UiState.Loading(null, null))
    val loadingState = _loadingState

    // Section states exposed by the delegates
    val budgetListState = budgetListDelegate.state
    // Besides being shown, this flow is handed to the favorites and alerts delegates in onStart
    // and is awaited once by loadUserType.
    val userListState = userListDelegate.state
    val lastViewsState = lastViewsDelegate.state
    val homeOfferTypeState = homeOfferTypeDelegate.state
    val favoritesHomeState = favoritesHomeDelegate.state
    val recommendationsState = recommendationsDelegate.state
    val conceptFiltersState = conceptFiltersDelegate.state
    val modelDetailState = modelDetailDelegate.state
    val alertsState = alertsDelegate.state
    val lastSearchesState = lastSearchesDelegate.state
    val newsHomeState = newsHomeDelegate.state
    val advicesNewsHomeState = advicesNewsHomeDelegate.state
    val newsVideosHomeState = newsVideosHomeDelegate.state

    // Despite its name this carries the resolved user type: it stays Loading until loadUserType
    // finishes, then holds Success with a UserType or ErrorState when the use case throws. It is
    // also one of the merged states in init, so publishing it can end the overall loading state.
    private val _errorState = MutableStateFlow<UiState<UserType>>(UiState.Loading(null, null))
    val errorState = _errorState

    // Channel() with no arguments is a rendezvous channel, so a send suspends until a collector of
    // events takes the value; receiveAsFlow hands each element to only one collector.
    val eventChannel = Channel<HomeEvent>()
    private val uiEvents = eventChannel.receiveAsFlow()

    // Single stream of one-off events from the view model and its delegates
    val events = arrayOf(
        uiEvents,
        budgetListDelegate.events,
        userListDelegate.events,
        lastViewsDelegate.events,
        homeOfferTypeDelegate.events,
        favoritesHomeDelegate.events,
        recommendationsDelegate.events,
        conceptFiltersDelegate.events,
        modelDetailDelegate.events,
        alertsDelegate.events,
        lastSearchesDelegate.events,
        newsHomeDelegate.events,
        advicesNewsHomeDelegate.events,
        newsVideosHomeDelegate.events
    ).asIterable().merge()

    // Screen-level one-off events that can be sent into eventChannel; AlertCreatedSuccess carries
    // the id of the created alert.
    sealed class HomeEvent {
        data class AlertCreatedSuccess(val alertId: String) : HomeEvent()
        object NavigateToAlertsList : HomeEvent()
        object RefreshAlerts : HomeEvent()
        object ShowBudgetError : HomeEvent()
    }

    init {
        // Only these ten states decide loadingState; the budget list, offer type, concept filters
        // and model detail sections are left out, so their loading never ends or prolongs it.
        val vmStates = arrayOf(
            userListState,
            lastSearchesState,
            favoritesHomeState,
            lastViewsState,
            errorState,
            newsHomeState,
            advicesNewsHomeState,
            newsVideosHomeState,
            alertsState,
            recommendationsState
        )
        // flattenMerge collects the inner flows concurrently up to its default concurrency of 16,
        // so all ten are collected at once. For example, if newsHomeState emits Success while the
        // other nine are still Loading, loadingState becomes Success.
        val combinedFlow = flowOf(*vmStates).flattenMerge()

        // Launch the combined flow
        combinedFlow
            .onEach { sectionState ->
                if (sectionState !is UiState.Loading<*>) {
                    // Once set, later emissions, including a section going back to Loading, do not
                    // revert it.
                    _loadingState.value = UiState.Success(Unit, null)
                }
            }
            .launchIn(viewModelScope)

        // Each load runs in its own coroutine so a slow section does not hold back the others; the
        // coroutines are cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch {
            budgetListDelegate.loadBudgets()
        }

        viewModelScope.launch {
            homeOfferTypeDelegate.loadOfferTypes()
        }

        viewModelScope.launch {
            conceptFiltersDelegate.loadConceptFilters()
        }

        viewModelScope.launch {
            modelDetailDelegate.loadModelDetail()
        }

        viewModelScope.launch {
            newsHomeDelegate.loadNewsHome()
        }

        viewModelScope.launch {
            advicesNewsHomeDelegate.loadAdvices()
        }

        viewModelScope.launch {
            newsVideosHomeDelegate.loadNewsVideos()
        }
        // Waits for the user list load to leave Loading before publishing the user type.
        viewModelScope.launch {
           // The returned Result is discarded; the outcome is seen only through _errorState.
           loadUserType()
        }

        viewModelScope.launch {
            recommendationsDelegate.loadRecommendations()
        }
    }

    // These empty overrides keep the default no-op behaviour; only onStart and onResume do work.
    override fun onCreate(owner: LifecycleOwner) { }

    // Runs on every resume, so the user list delegate's resume work can be triggered many times
    // over the life of the view model.
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        userListDelegate.onResume(viewModelScope)
    }

    // Runs on every start, not once; favorites and alerts also receive userListState so they can
    // react to the user list.
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        favoritesHomeDelegate.onStart(viewModelScope, userListState)
        lastViewsDelegate.onStart(viewModelScope)
        alertsDelegate.onStart(viewModelScope, userListState)
        lastSearchesDelegate.onStart(viewModelScope)
    }

    override fun onPause(owner: LifecycleOwner) { }

    override fun onStop(owner: LifecycleOwner) { }

    override fun onDestroy(owner: LifecycleOwner) { }

    // If the use case succeeds, it suspends until the user list leaves Loading. An ErrorState list
    // forces NON_SPECIFIED whatever type was fetched, and a Success list publishes the fetched
    // type, or NON_SPECIFIED when it is null. For example, a null type with a Success list gives
    // Success(NON_SPECIFIED). If the use case throws, runCatching catches it and ErrorState is
    // published instead.
    private suspend fun loadUserType(): Result<UserType?> {
        val result = runCatching {
            getUserTypeUseCase.invoke()
        }
        if (result.isSuccess) {
            // Waits until the user list has left Loading, then reads it once.
            val currentUserList = userListState.first { it !is UiState.Loading<*> }
            val currentUserType = result.getOrNull()
            when (currentUserList) {
                is UiState.ErrorState<*> -> _errorState.value = UiState.Success(UserType.NON_SPECIFIED, null)
                is UiState.Loading<*> -> Unit
                is UiState.Success<*> -> _errorState.value = UiState.Success(currentUserType ?: UserType.NON_SPECIFIED, null)
            }
        }
        // Only reached with an exception when the success branch above was skipped, so the two
        // branches never both write _errorState.
        if (result.exceptionOrNull() != null) {
            _errorState.value = UiState.ErrorState(null, 1)
        }
        return result
    }

    // This and the listener overrides below hold no state of their own; each one forwards its
    // arguments to the delegate for that section, which does the work and reports through its
    // state or events.
    override fun onBudgetChanged(budget: Int) {
        budgetListDelegate.onBudgetChanged(budget)
    }

    override fun onUserListLoadMore() {
        userListDelegate.onUserListLoadMore()
    }

    override fun onUserListClear() {
        userListDelegate.onUserListClear()
    }

    override fun onUserListSort() {
        userListDelegate.onUserListSort()
    }

    override fun onUserListRefresh() {
        userListDelegate.onUserListRefresh()
    }

    // Later user list changes do not update the user type, because loadUserType reads
    // userListState only once.
    override fun onUserListChanged() {
        userListDelegate.onUserListChanged()
    }

    override fun onLastViewsClear() {
        lastViewsDelegate.onLastViewsClear()
    }

    override fun onLastViewedModelClicked(microCardModel: MicroCardModel) {
        lastViewsDelegate.onLastViewedModelClicked(microCardModel)
    }

    override fun onLastViewsRefresh() {
        lastViewsDelegate.onLastViewsRefresh()
    }

    override fun onOfferTypeSelected(offerTypeView: OfferTypeView) {
        homeOfferTypeDelegate.onOfferTypeSelected(offerTypeView)
    }

    override fun onConceptFilterChanged(conceptFilter: ConceptFilter) {
        conceptFiltersDelegate.onConceptFilterChanged(conceptFilter)
    }

    override fun onFavoriteModelClicked(microCardModel: MicroCardModel) {
        favoritesHomeDelegate.onFavoriteModelClicked(microCardModel)
    }

    override fun onFavoritesCleared() {
        favoritesHomeDelegate.onFavoritesCleared()
    }

    override fun onFavoritesRefresh() {
        favoritesHomeDelegate.onFavoritesRefresh()
    }

    override fun onFavoritesRemoved() {
        favoritesHomeDelegate.onFavoritesRemoved()
    }
    override fun onFavoritesChanged() {
        favoritesHomeDelegate.onFavoritesChanged()
    }

    override fun onNewsVideoClicked(news: NewsItem) {
        newsVideosHomeDelegate.onNewsVideoClicked(news)
    }

    override fun onRecommendedAdClicked(recommendedAd: RecommendedAd) {
        recommendationsDelegate.onRecommendedAdClicked(recommendedAd)
    }

    override fun onModelDetailItemClick(item: ModelDetailItem) {
        modelDetailDelegate.onModelDetailItemClick(item)
    }

    override fun onModelDetailShown() {
        modelDetailDelegate.onModelDetailShown()
    }

    // Nothing is sent on eventChannel here; any result of adding the alert reaches the view only
    // through alertsDelegate's state or its events, which are merged into events.
    override fun onAlertAdded(item: Alert) {
        alertsDelegate.onAlertAdded(item)
    }

    override fun onAlertsChanged() {
        alertsDelegate.onAlertsChanged()
    }

    override fun onAlertsRemoved() {
        alertsDelegate.onAlertsRemoved()
    }
    override fun onAlertsRetry() {
        alertsDelegate.onAlertsRetry()
    }

    override fun onNewsHomeClicked(news: NewsItem) {
        newsHomeDelegate.onNewsHomeClicked(news)
    }

    override fun onNewsHomeShared(news: NewsItem) {
        newsHomeDelegate.onNewsHomeShared(news)
    }

    override fun onNewsHomeRefresh() {
        newsHomeDelegate.onNewsHomeRefresh()
    }

    override fun onNewsHomeChanged() {
        newsHomeDelegate.onNewsHomeChanged()
    }

    override fun onLastSearchClicked(item: LastSearchItem) {
        lastSearchesDelegate.onLastSearchClicked(item)
    }

    override fun onLastSearchRemoved(item: LastSearchItem) {
        lastSearchesDelegate.onLastSearchRemoved(item)
    }

    override fun onAdviceClicked(news: NewsItem) {
        advicesNewsHomeDelegate.onAdviceClicked(news)
    }

    override fun onAdviceShared(news: NewsItem) {
        advicesNewsHomeDelegate.onAdviceShared(news)
    }

    override fun onAdvicesRefresh() {
        advicesNewsHomeDelegate.onAdvicesRefresh()
    }

    override fun onAdvicesChanged() {
        advicesNewsHomeDelegate.onAdvicesChanged()
    }

    // Forwarded like the other user list actions; the loading state is not reset, since it never
    // returns to Loading once set.
    override fun onUserListFilterChanged() {
        userListDelegate.onUserListFilterChanged()
    }
}
