/*
 * Drives the home screen by gathering the states of many home blocks, each owned by a delegate,
 * into one screen state. It also funnels one-off events from itself and from every delegate into
 * one feed. The search, personalized and editorial groups are combined first, then joined with the
 * user list and model detail into a ScreenState that stays Loading until the user list, offer type
 * and concept filters have loaded. Three delegates load once when the model is built, while the
 * rest reload on each onResume, so those only load once the class is added as a lifecycle
 * observer. User actions such as filter changes, offer type picks and alert creation go to use
 * cases and delegates, which start searches or send events.
 */
package home.presenters

import alerts.AlertsUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comparator.ComparatorIdHolder
import tagged.TaggedValue as DataState
import app.filter.actions.FilterKind as FilterKey
import filters.ConceptFilterList
import filters.SetFiltersUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.filter2.LastSearchesItem as LastSearch
import app.home.model.Category
import model.OfferType
import model.OfferTypeView
import app.news.VideoItem
import app.login.PaymentMethod as PlateOrigin
import app.filter.state.Action as UiMessage
import app.filter.state.onError as doOnError
import app.filter.state.doOnSuccess
import preferences.UserPreferencesRepository
import app.form.model.SearchFilter
import app.form.model.VehicleType as Section

class HomeViewModel(
    val userPreferencesRepository: UserPreferencesRepository,
    val setFiltersUseCase: SetFiltersUseCase,
    val alertsUseCase: AlertsUseCase,
    val myAdsToC2BDelegate: MyAdsToC2BDelegate,
    val comparatorUseCase: ComparatorIdHolder,
    val userListDelegate: UserListDelegate,
    val lastViewsDelegate: LastViewsDelegate,
    val homeOfferTypeDelegate: HomeOfferTypeDelegate,
    val conceptFiltersDelegate: ConceptFiltersDelegate,
    val favoritesHomeDelegate: FavoritesHomeDelegate,
    val modelDetailDelegate: ModelDetailDelegate,
    val alertsDelegate: AlertsDelegate,
    val lastSearchesDelegate: LastSearchesDelegate,
    val newsHomeDelegate: NewsHomeDelegate,
    val advicesNewsHomeDelegate: AdvicesNewsHomeDelegate,
    val newsVideosHomeDelegate: NewsVideosHomeDelegate,
    val searchHomeDelegate: SearchHomeDelegate,
    val greenMobilityHomeDelegate: GreenMobilityHomeDelegate
) : ViewModel(), DefaultLifecycleObserver, HomeOfferTypeListener, HomeActions {

    init {
        MutableStateFlow(DataState.Loading<Nothing>(null, null))
    }

    /**
     * Recomputes whenever any delegate state emits. The nested combines keep each call within the
     * arities kotlinx offers and group the blocks into the search, personalized and editorial
     * states.
     */
    val state = combine(
        userListDelegate.state,
        combine(
            homeOfferTypeDelegate.state,
            conceptFiltersDelegate.state,
            searchHomeDelegate.state,
            ::SearchState
        ),
        combine(
            myAdsToC2BDelegate.state,
            favoritesHomeDelegate.state,
            lastViewsDelegate.state,
            alertsDelegate.state,
            lastSearchesDelegate.state,
            ::PersonalizedState
        ),
        combine(
            newsHomeDelegate.state,
            advicesNewsHomeDelegate.state,
            newsVideosHomeDelegate.state,
            greenMobilityHomeDelegate.state,
            ::EditorialState
        ),
        modelDetailDelegate.state,
    ) { userList, searchState, personalizedState, editorialState, modelDetailState ->
        // Stays loading while the user list or the search filters are still loading
        if (userList is DataState.Loading) {
            return@combine ScreenState.Loading
        }
        // Only the offer type and concept filter states gate the screen, so a loading search state
        // still yields Content. For example, if the user list has data but offerTypeState is
        // Loading, the result is Loading.
        if (listOf(searchState.offerTypeState, searchState.conceptFiltersState).any { it is DataState.Loading }) {
            return@combine ScreenState.Loading
        }
        val userListData = userList.data
        // Preferences are read again on every recomputation, so showHomeTips reflects their value
        // at that moment rather than being observed.
        val preferences = userPreferencesRepository.getPreferences()
        ScreenState.Content(
            userListData,
            searchState,
            personalizedState,
            editorialState,
            modelDetailState,
            preferences.showHomeTips,
        )
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ScreenState.Loading)

    /**
     * The unlimited channel buffers events until a collector receives them, so trySend does not
     * drop events sent back to back. receiveAsFlow hands each event to a single collector.
     */
    val events = Channel<HomeEvent>(Channel.UNLIMITED)
    /**
     * Holds actions forwarded from the blocks through onAction, with the same unlimited buffering
     * as events.
     */
    private val actions = Channel<Any>(Channel.UNLIMITED)
    /**
     * All sources share one flow. Each channel event reaches only one collector, while delegate
     * effects follow their own flows' rules.
     */
    val feed = merge(
        events.receiveAsFlow(),
        actions.receiveAsFlow(),
        myAdsToC2BDelegate.effects,
        userListDelegate.effects,
        lastViewsDelegate.effects,
        homeOfferTypeDelegate.effects,
        favoritesHomeDelegate.effects,
        conceptFiltersDelegate.effects,
        modelDetailDelegate.effects,
        alertsDelegate.effects,
        lastSearchesDelegate.effects,
        newsHomeDelegate.effects,
        advicesNewsHomeDelegate.effects,
        newsVideosHomeDelegate.effects,
        searchHomeDelegate.effects,
        greenMobilityHomeDelegate.effects,
    )

    /**
     * These run after state and feed are initialized, because initializers and init blocks execute
     * in declaration order. These three blocks load only once, unlike the ones reloaded in
     * onResume.
     */
    init {
        advicesNewsHomeDelegate.load(viewModelScope)
        modelDetailDelegate.load(viewModelScope)
        searchHomeDelegate.load(viewModelScope)
    }

    fun openAlerts() {
        // Any user list state whose data is null is treated as not logged in here.
        if (userListDelegate.state.value.data != null) {
            userListDelegate.emitEffect(UserListEffect.OpenAlerts)
        } else {
            userListDelegate.emitEffect(UserListEffect.NotLogged(PlateOrigin.DEFAULT))
        }
    }

    fun updateFilter(searchFilter: SearchFilter, section: Section) {
        // The filter is stored synchronously, before the coroutine that starts the search is
        // launched.
        setFiltersUseCase(searchFilter, section)
        viewModelScope.launch {
            when (section) {
                Section.RENTING -> error("Renting option not supported in Motos Flavor")
                else -> searchHomeDelegate.launchSearch()
            }
        }
    }

    fun saveOfferType(offerType: OfferType) {
        setFiltersUseCase.setOfferType(offerType)
    }

    /**
     * The delegate records the selection before the search is launched.
     */
    override fun onOfferTypeSelected(offerTypeView: OfferTypeView) {
        homeOfferTypeDelegate.onOfferTypeSelected(offerTypeView)
        searchHomeDelegate.launchSearch()
    }

    fun createAlertFromSavedSearch(lastSearch: LastSearch, isFirstTimeAlert: Boolean) {

        // Only ErrorState counts as not logged. A Loading or loaded user list falls through to the
        // saved check.
        val isUserNotLogged = userListDelegate.state.value is DataState.ErrorState
        if (isUserNotLogged) {
            events.trySend(HomeEvent.UserNotLoggedError)
        } else if (!lastSearch.saved) {
            viewModelScope.launch {
                // A thrown exception and an error result both end in CreateAlertError, so the
                // screen sees one error event either way.
                runCatching {
                    alertsUseCase.createAlert(lastSearch.searchFilter, lastSearch.section)
                }
                    .onSuccess {
                        // The result is checked for success and error separately. On success, the
                        // event is sent before the alert list refresh starts.
                        it.doOnSuccess { alertId ->
                            events.trySend(HomeEvent.AlertCreatedSuccess(alertId))
                            // Reload the alerts once the new one has been created
                            viewModelScope.launch {
                                alertsDelegate.refreshAlerts()
                            }
                        }
                        it.doOnError {
                            events.trySend(HomeEvent.CreateAlertError)
                        }
                    }
                    .onFailure {
                        events.trySend(HomeEvent.CreateAlertError)
                    }
            }
        } else {
            events.trySend(HomeEvent.AlertDuplicatedError)
        }
        // This is sent regardless of which branch ran above, including the not-logged and
        // duplicate cases. When an alert is created, this event is queued before the success or
        // error event, because those are sent later from the coroutine.
        if (isFirstTimeAlert) {
            events.trySend(HomeEvent.ShowActivatePushSystemModal)
        }
    }


    /**
     * Forwards the key and value to the search block unchanged.
     */
    fun setFilter(key: FilterKey, value: String) {
        searchHomeDelegate.setFilter(key, value)
    }

    fun playNewsVideo(news: VideoItem) {
        newsVideosHomeDelegate.playVideo(news)
    }

    override fun onRetry() {
        homeOfferTypeDelegate.onRetry()
    }

    /**
     * The blocks' actions go to the screen, which opens what they ask for.
     */
    override fun onAction(action: Any) {
        actions.trySend(action)
    }

    fun showMessage(message: UiMessage) {
        events.trySend(HomeEvent.ShowMessage(message))
    }

    fun setCategory(category: Category) {
        // The category contributes only its vehicleType, which replaces the items of the search
        // block's section repository.
        searchHomeDelegate.sectionRepository.setItems(category.vehicleType)
    }

    /**
     * Shares the same load path used on resume, so a retry and a manual reload behave the same.
     */
    fun reloadAlerts() {
        alertsDelegate.load(viewModelScope)
    }

    /**
     * retryAlerts, setSearchFilter and saveSearch are plain aliases that delegate to the methods
     * above without adding behaviour.
     */
    fun retryAlerts() = reloadAlerts()

    fun setSearchFilter(searchFilter: SearchFilter, vehicleType: Section) = updateFilter(searchFilter, vehicleType)

    fun saveSearch(lastSearch: LastSearch, isFirstTimeAlert: Boolean) = createAlertFromSavedSearch(lastSearch, isFirstTimeAlert)

    /**
     * Signing up from the favorites block starts at the sign-in screen.
     */
    fun onFavoritesSignUp() {
        // Uses the FAVORITES origin, whereas openAlerts uses DEFAULT when no user data is present.
        userListDelegate.emitEffect(UserListEffect.NotLogged(PlateOrigin.FAVORITES))
    }

    // The blocks the screen reads for tagging and reloads.
    val seenAdsSection get() = lastViewsDelegate
    val favoritesSection get() = favoritesHomeDelegate
    val modelDetailSection get() = modelDetailDelegate
    val screenHome get() = searchHomeDelegate
    val lastViewedLoader get() = lastViewsDelegate
    val favoritesLoader get() = favoritesHomeDelegate
    val comparatorIdHolder get() = comparatorUseCase
    val userSectionDelegate get() = userListDelegate

    /**
     * Each resume reloads these blocks in viewModelScope, so data such as favorites, last views
     * and alerts is refreshed whenever the screen returns to the foreground.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        myAdsToC2BDelegate.load(viewModelScope)
        userListDelegate.load(viewModelScope)
        favoritesHomeDelegate.load(viewModelScope)
        lastViewsDelegate.load(viewModelScope)
        alertsDelegate.load(viewModelScope)
        lastSearchesDelegate.load(viewModelScope)
        homeOfferTypeDelegate.load(viewModelScope)
        // The concept filters are loaded for the HOME list specifically.
        conceptFiltersDelegate.load(viewModelScope, ConceptFilterList.HOME)
        newsVideosHomeDelegate.load(viewModelScope)
        newsHomeDelegate.load(viewModelScope)
        greenMobilityHomeDelegate.load(viewModelScope)
    }

    /**
     * One-off events sent through the events channel and consumed once by the screen. The
     * alert-related cases match the outcomes of createAlertFromSavedSearch.
     */
    sealed class HomeEvent {
        data class ShowMessage(val message: UiMessage) : HomeEvent()
        data object CreateAlertError : HomeEvent()
        data object UserNotLoggedError : HomeEvent()
        data class AlertCreatedSuccess(val alertId: String) : HomeEvent()
        data object AlertDuplicatedError : HomeEvent()
        data object ShowActivatePushSystemModal : HomeEvent()
    }
}
