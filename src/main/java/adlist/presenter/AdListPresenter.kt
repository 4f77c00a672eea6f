/*
 * Drives the ad search list screen: it follows the current search and merges its first page, later
 * pages, ids being worked on, the filter count, a filter suggestion, the legal order notice and
 * the AI search state into one ListUiState for the view. When there are few results it loads
 * recommendations into a state flow and merges them into that same list state. The lifecycle
 * callbacks own the work: onResume builds the subscriptions through observeSearchResults, onPause
 * clears them, onStart starts recommendation tracking and attaches the AI search delegate, and
 * onDestroy cancels the coroutine scope. The remaining methods handle user actions such as loading
 * more, saving a search, favourites, hiding ads, sections and suggestions, and most of them report
 * back through view.dispatchAction.
 */
package adlist.presenter

import adlist.featureflags.ConceptFiltersModalFeatureFlag
import adlist.featureflags.RecommendationsInSearchFeatureFlag
import adlist.interactors.CloseLegalOrderListInfoUseCase
import adlist.interactors.FilterRepository
import adlist.interactors.ForceUpdateSearchInteractor
import adlist.interactors.GetCurrentFilterTagsInteractor
import adlist.interactors.LoadMoreAdsInteractor
import adlist.interactors.ShowAlertsCoachmarkInteractor
import adlist.interactors.ShowLegalOrderListInfoUseCase
import navigation.Navigator
import app.callback.FilterProvider
import app.callback.ItemProvider
import app.analytics.events.AdListTracker
import adlist.tracking.AdsViewedEvent
import adlist.tracking.AlertAlreadyExistsEvent
import app.analytics.events.AlertWithoutFiltersCreatedEvent
import adlist.tracking.FilterSuggestionShownEvent
import adlist.tracking.SelectFilterSuggestionEvent
import adlist.ui.AdListActions
import adlist.ui.AdListFragment
import adlist.ui.AdsListState
import adlist.ui.AlertEvent
import adlist.ui.FilterState

import adlist.ui.ListUiState
import alerts.CreateAlertInteractor
import alerts.errors.AlertLoadException
import analytics.errors.ErrorEvent
import analytics.errors.ErrorType
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.adlist.AdListException
import app.adlist.model.AdListViewModel
import app.notifications.ActivateNotificationsSystemModalButtonClicked
import app.notifications.AlertOrigin
import flavor.AdType
import flavor.AdTypeHolder
import filters.SetFiltersUseCase
import lastviewed.GetLastViewedAdsUseCase
import app.domain.models.LoggedUserAgent
import app.form.model.AdSearch
import app.form.model.SearchFilter
import app.form.model.VehicleType
import app.onboarding.OnBoardingRepositoryHolder
import app.onboarding.OnBoardingRepositoryWrapper
import app.user.session.AlertPreference
import app.filter.state.onFailure
import app.filter.state.onSuccess
import currentsearch.GetCurrentSearchUseCase
import discards.AdIdDiscardedUseCase
import discards.PaymentApiServiceImpl
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.ChatMessageRepository
import favorites.interactors.ChatSocketProvider
import favorites.interactors.IsFavoriteUseCase
import app.di5.FilterSuggesterSettings
import app.di5.FilterSuggestion
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.subjects.BehaviorSubject
import adlist.interactors.toViewModel
import app.adlist.model.AdItem
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import itemrecommendations.LoadItemBasedRecommendations
import app.di2.RecommendationWidgetItemClicked
import app.di2.RecommendationWidgetLoaded
import recommendation.Recommendation
import app.navigation2.RecommendationOrigin
import detaildomain.ShareAdUseCase
import timber.log.Timber
import util.collections.ObservableList

class AdListPresenter(
    val view: AdListActions,
    private val searchAdsInteractor: FilterRepository,
    private val loadMoreAdsInSearchInteractor: LoadMoreAdsInteractor,
    private val setFiltersUseCase: SetFiltersUseCase,
    private val forceUpdateSearchInteractor: ForceUpdateSearchInteractor,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: ChatMessageRepository,
    private val getCurrentFilterTagsInteractor: GetCurrentFilterTagsInteractor,
    private val createAlertInteractor: CreateAlertInteractor,
    showAlertsCoachmarkInteractor: ShowAlertsCoachmarkInteractor,
    private val showTooltipInteractor: OnBoardingRepositoryHolder,
    private val tooltipIsViewedSaveStateInteractor: OnBoardingRepositoryWrapper,
    private val showLegalOrderListInfoUseCase: ShowLegalOrderListInfoUseCase,
    private val closeLegalOrderListInfoUseCase: CloseLegalOrderListInfoUseCase,
    private val getCurrentSearchUseCase: GetCurrentSearchUseCase,
    val loggedUserAgent: LoggedUserAgent,
    private val navigator: Navigator,
    val adListTracker: AdListTracker,
    private val main: Scheduler,
    private val sectionRepository: ItemProvider,
    private val filterRepository: FilterProvider,
    private val searchUseCase: SetFiltersUseCase,
    private val isFavoriteUseCase: IsFavoriteUseCase,
    private val loadItemBasedRecommendations: LoadItemBasedRecommendations,
    private val recommendationsInSearchFeatureFlag: RecommendationsInSearchFeatureFlag,
    private val conceptFiltersModalFeatureFlag: ConceptFiltersModalFeatureFlag,
    private val getLastViewedAdsUseCase: GetLastViewedAdsUseCase,
    val alertsCache: AlertPreference,
    private val adIdDiscardedUseCase: AdIdDiscardedUseCase,
    private val insertDiscardAdUseCase: PaymentApiServiceImpl,
    private val checkFavoriteAndRemoveUseCase: ChatSocketProvider,
    private val filterSuggestionUseCase: FilterSuggesterSettings,
    private val aiSearchDelegate: AiSearchDelegate,
    private val shareAdUseCase: ShareAdUseCase,
) : DefaultLifecycleObserver {
    // Runs on the main dispatcher and is cancelled in onDestroy, so a coroutine launched from it
    // never outlives the presenter.
    val coroutineScope = MainScope()
    // Written when a search has few results and merged into the list state; onStart collects it to
    // track the recommendation widgets that get loaded.
    private val recommendationsState = MutableStateFlow<AdsListState>(AdsListState.Empty)
    // Groups the subscriptions built by the latest observeSearchResults call so the next call can
    // tear them down.
    private var searchDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    private var pendingSearchJob: Job? = null
    private var recommendationsJob: Job? = null
    // Ids of ads with a favourite call in flight; the search combiner passes them to the view
    // model through withLoadingIds.
    private val loadingIds = ObservableList<Int>()
    // Number of applied filters for the current search, emitted when a Content state with a new
    // search arrives.
    val filterCountState = MutableStateFlow(0)

    // The ads of the pages loaded after the first one, in order, and how many pages are loaded.
    private val nextPages = BehaviorSubject.createDefault(emptyList<AdItem>())
    // Counts the first page too, so after one loadMore it is 2 and the next request asks for page
    // 3.
    private var loadedPages = 1
    // Guards loadMore against starting a second request while one is running.
    private var loadingMore = false
    // Last combined view model; loadMore reads its search and nResults.
    private var currentResult: AdListViewModel? = null

    // Id of the last filter suggestion that was skipped
    private val filterSuggestionState = MutableStateFlow("Empty")
    // Id of the ad an action is waiting on. onResume and discardPendingAd hide it once the user is
    // logged in, and shareAd, handleError and the favourite calls clear it.
    var pendingFavoriteId: Int? = null

    // Turns the list action into the alert origin sent with tracking events.
    fun mapActionToOrigin(action: AdListFragment.Action): AlertOrigin = when (action) {
        AdListFragment.Action.CREATE_ALERT -> AlertOrigin.CREATE_ALERT_FROM_LISTING
        AdListFragment.Action.ADD_FAVORITE -> AlertOrigin.ADD_FAVORITE_FROM_LISTING
    }

    // Failures from loadMore arrive wrapped in AdListException and only raise the load-more error,
    // so the shown list stays. Any other error replaces the list with the offline state, is
    // tracked as a network error and drops the ad waiting in pendingFavoriteId.
    fun handleError(error: Throwable) {
        Timber.e(error, "Error")
        when (error) {
            is AdListException -> view.dispatchAction(AlertEvent.ErrorLoadMore)
            else -> {
                view.updateState(ListUiState.ErrorOffline, false)
                adListTracker.track(ErrorEvent(ErrorType.NETWORK))
                pendingFavoriteId = null
            }
        }
    }

    // Rebuilds every list subscription; fromCache is handed to the view with each state.
    fun observeSearchResults(fromCache: Boolean) {
        // Disposing the old group first keeps two pipelines from pushing states to the view when
        // this runs again from onResume or discardPendingAd.
        searchDisposable?.dispose()
        searchDisposable = null
        // Combining with loadingIds re-emits the current view model whenever an id is added or
        // removed. switchMap drops results of a search that has been replaced.
        // A new first page drops the pages loaded after it.
        val searchResults = Observable.combineLatest(
            getCurrentSearchUseCase().toObservable().switchMap { search ->
                searchAdsInteractor.search(search).doOnNext {
                    // Runs before the new view model reaches the combiner, so paging starts over.
                    // For example, after three pages loadedPages goes back to 1 and the next
                    // loadMore asks for page 2.
                    loadedPages = 1
                    nextPages.onNext(emptyList())
                }
            },
            loadingIds.asObservable(),
            nextPages,
            Function3<AdListViewModel, List<Int>, List<AdItem>, AdListViewModel> { viewModel, loadingIds, nextPageAds ->
                // The ads the user hid are left out.
                viewModel.withLoadingIds(loadingIds)
                    .let { it.copy(ads = (it.ads + nextPageAds).filterNot { ad -> adIdDiscardedUseCase(ad.id.toString()) }) }
            }
        ).doOnNext { result ->
            currentResult = result
            // Runs on every combined result, including re-emissions caused only by a change in
            // loadingIds.
            view.showMessage(result.taggingInfo)
        }
        // The financing tag does not count as an applied filter
        val filterCount = getCurrentFilterTagsInteractor.get()
            .map { tags -> tags.count { it != "Financiado" } }
            .startWithItem(0)
        val hasSeenOrderInfo = showLegalOrderListInfoUseCase.hasSeenOrderInfo().toObservable()
        // The suggestion is recomputed when the filter changes and also when
        // selectFilterSuggestion stores a name, because that name becomes lastSkipped for
        // getSuggestion.
        val filterSuggestions = Observable.combineLatest(
            filterRepository.getState().toObservable(),
            filterSuggestionState.asObservable(Dispatchers.Main),
            BiFunction<SearchFilter, String, FilterState> { filter, lastSkipped ->
                filterSuggestionUseCase.getSuggestion(filter, lastSkipped)
                    ?.let { FilterState.Suggestion(it) }
                    ?: FilterState.Empty
            }
        ).doOnNext { suggestion ->
            if (suggestion is FilterState.Suggestion) {
                // Tracked on every recomputation that yields a suggestion, so the same suggestion
                // can be tracked more than once.
                adListTracker.track(FilterSuggestionShownEvent(suggestion.filterSuggestion))
            }
        }
        // combineLatest emits nothing until each of its five sources has emitted once. filterCount
        // starts with 0 for this reason; the other sources must produce their own first value or
        // the list stays on Loading.
        val results = Observable.combineLatest(
            searchResults,
            hasSeenOrderInfo,
            filterCount,
            filterSuggestions,
            aiSearchDelegate.state.asObservable(Dispatchers.Main),
            Function5<AdListViewModel, Boolean, Int, FilterState, AiSearchState, ListUiState> { result, hasSeenOrderInfo, filterCount, suggestion, aiSearchState ->
                if (result.ads.isEmpty()) {
                    // Checked after hidden ads are removed, so a page made up only of hidden ads
                    // also shows NoResults.
                    ListUiState.NoResults
                } else {
                    // Read on every combination. markTooltipShown is called from the Content
                    // subscriber below, so later combinations can see the new answer.
                    val showTooltip = filterSuggestionUseCase.shouldShowTooltip()
                    // With AdType COCHES the search's vehicle type is used, falling back to CAR
                    // when it has none; any other ad type always shows BIKES.
                    val section = when (AdTypeHolder.current) {
                        AdType.COCHES -> result.search.vehicleType ?: VehicleType.CAR
                        else -> VehicleType.BIKES
                    }
                    // The more-results flag compares the total with the ads held. For example,
                    // nResults 40 with 18 ads gives true, and after two more pages of 18 (54 ads)
                    // it gives false. Recommendations start as Empty and are filled in by the
                    // merge below.
                    ListUiState.Content(
                        result,
                        filterCount,
                        result.nResults,
                        result.nResults > result.ads.size,
                        section,
                        !hasSeenOrderInfo,
                        showTooltip,
                        AdsListState.Empty,
                        suggestion,
                        aiSearchState
                    )
                }
            }
        ).publish()

        // results is published, so this subscriber and the list subscriber share one upstream.
        // connect is only called at the end, after both have subscribed, so neither of them misses
        // the first state.
        val contentDisposable = results.ofType(ListUiState.Content::class.java)
            .distinctUntilChanged { previous, current -> previous.viewModel.search == current.viewModel.search }
            .subscribe(
                { state ->
                    val filterCountValue = state.filterCount
                    // Cancelling the previous launch stops a count from an older search from being
                    // emitted after a newer one.
                    pendingSearchJob?.cancel()
                    pendingSearchJob = coroutineScope.launch {
                        filterCountState.emit(filterCountValue)
                    }
                    // Content states with the same search are filtered out just above, so the
                    // tooltip is marked at most once per search change.
                    if (state.showFilterSuggestionTooltip) {
                        filterSuggestionUseCase.markTooltipShown()
                    }
                },
                { error -> Timber.e(error) }
            ).addTo(disposables)

        // Few results: load recommendations to show alongside the list
        val resultsWithRecommendationsLoad = results.doOnNext { result ->
            if (result is ListUiState.Content && result.totalCount < 5) {
                // The load runs asynchronously. Its result goes into recommendationsState, which
                // the combine below also observes, so the list is emitted again with the widget.
                // For example, a totalCount of 3 starts a load and a totalCount of 5 does not.
                coroutineScope.launch {
                    recommendationsState.value = loadItemBasedRecommendations.load()
                }
            } else if (result is ListUiState.Content) {
                // Only Content clears the recommendations; NoResults and Loading leave whatever is
                // stored.
                recommendationsState.value = AdsListState.Empty
            }
        }
        // The list starts with Loading so the view has a state before the first combination.
        // Updates are moved to the main scheduler before view.updateState, and any error in the
        // chain goes to handleError.
        val listDisposable = Observable.combineLatest(
            resultsWithRecommendationsLoad,
            recommendationsState.asObservable(Dispatchers.Main),
            BiFunction<ListUiState, AdsListState, ListUiState> { result, recommendations ->
                if (result is ListUiState.Content) {
                    // A widget needs at least 3 ads and its feature flag, and shows at most 6. For
                    // example, 8 related ads become the first 6, while 2 ads leave the list
                    // without a widget.
                    when (recommendations) {
                        is AdsListState.ItemRelatedRecommendations ->
                            if (recommendations.ads.size >= 3 && recommendationsInSearchFeatureFlag.isItemRelatedEnabled) {
                                result.copy(
                                    recommendations = AdsListState.ItemRelatedRecommendations(
                                        recommendations.ads.take(6),
                                        recommendations.baseAd
                                    )
                                )
                            } else {
                                result
                            }
                        is AdsListState.FooterRecommendations ->
                            if (recommendations.ads.size >= 3 && recommendationsInSearchFeatureFlag.isFooterEnabled) {
                                result.copy(
                                    recommendations = AdsListState.FooterRecommendations(recommendations.ads.take(6))
                                )
                            } else {
                                result
                            }
                        // Empty and Loaded states leave the list unchanged.
                        AdsListState.Empty, is AdsListState.Loaded -> result
                    }
                } else {
                    // States other than Content, such as Loading and NoResults, pass through
                    // without recommendations.
                    result
                }
            }
        ).startWithItem(ListUiState.Loading)
            .observeOn(main)
            .subscribeBy(
                onError = ::handleError,
                onNext = { state -> view.updateState(state, fromCache) }
            )
            .addTo(disposables)
        // The two subscribers and the connection are also added to disposables, so onPause clears
        // them as well as the next call to this method.
        searchDisposable = CompositeDisposable(contentDisposable, listDisposable, results.connect().addTo(disposables))
    }

    /**
     * Loads the next page of the current search, unless one is loading or every ad is shown. Its
     * ads are added after the ones shown.
     */
    fun loadMore() {
        // Before the first combined result there is nothing to page.
        val result = currentResult ?: return
        // For example, with loadedPages 2 the 36 loaded ads are compared with nResults: 40
        // requests page 3, while 36 returns here.
        if (loadingMore || loadedPages * PAGE_SIZE >= result.nResults) return
        // Set before the request, so a call made while it is running returns above.
        loadingMore = true
        loadMoreAdsInSearchInteractor.loadMore(result.search, loadedPages + 1)
            .map { page -> page.toViewModel().ads }
            .observeOn(main)
            .subscribe(
                { ads ->
                    loadedPages++
                    loadingMore = false
                    // BehaviorSubject.value is nullable in RxJava, hence orEmpty. Emitting the
                    // longer list makes the search combiner append it after the first page.
                    nextPages.onNext(nextPages.value.orEmpty() + ads)
                },
                { error ->
                    loadingMore = false
                    // Wrapping the error makes handleError show the load-more error instead of
                    // replacing the list with the offline state.
                    handleError(AdListException(error))
                }
            ).addTo(disposables)
    }

    /**
     * Opens the detail of an ad of the list.
     */
    fun openAd(adId: Int) {
        navigator.openAdDetail(adId.toString())
    }

    /**
     * Tracks a tap on a recommended ad, with the list it was offered in.
     */
    fun trackRecommendationClick(recommendation: Recommendation, origin: RecommendationOrigin) {
        adListTracker.track(RecommendationWidgetItemClicked(recommendation, origin))
    }

    /** Tracks the ads and the recommended ads seen in the list of [section]. */
    fun trackRecommendation(adsViewed: List<AdItem>, recommendationsViewed: List<Any>, section: AdType) {
        // Only the ids of the viewed ads and the number of recommendations seen are sent.
        adListTracker.track(AdsViewedEvent(adsViewed.map { it.id }, recommendationsViewed.size, section))
    }

    fun trackAdAction(fromFavorite: Boolean, action: AdListFragment.Action) {
        val origin = mapActionToOrigin(action)
        adListTracker.track(ActivateNotificationsSystemModalButtonClicked(fromFavorite, origin))
    }

    fun saveSearch(showPushModal: Boolean) {
        // The subscription is held in disposables, so onPause drops its callbacks if the request
        // is still running.
        createAlertInteractor.create()
            .observeOn(main)
            .subscribe(
                { alert ->
                    adListTracker.track(AlertWithoutFiltersCreatedEvent.INSTANCE)
                    // Passes on the alert's unsupportedFilter so the view can build its success
                    // message.
                    view.dispatchAction(AlertEvent.SuccessAlertSaved(alert.unsupportedFilter))
                    if (showPushModal) {
                        view.dispatchAction(AlertEvent.ShowActivatePushSystemModalSaveSearch)
                    }
                },
                { error ->
                    val alertError = error as? AlertLoadException
                    // Errors that are not AlertLoadException fall back to the generic saving
                    // error. Unknown and Server failures end up with that same event.
                    if (alertError != null) {
                        Timber.w(alertError, "Error saving search")
                        when (alertError) {
                            is AlertLoadException.Duplicated -> {
                                adListTracker.track(AlertAlreadyExistsEvent)
                                view.dispatchAction(AlertEvent.ErrorDuplicatedAlert)
                            }
                            is AlertLoadException.Offline -> view.dispatchAction(AlertEvent.ErrorNoConnection)
                            is AlertLoadException.Unknown -> view.dispatchAction(AlertEvent.ErrorSavingAlert)
                            is AlertLoadException.Server -> view.dispatchAction(AlertEvent.ErrorSavingAlert)
                            is AlertLoadException.Empty -> view.dispatchAction(AlertEvent.ErrorSavedSearchError)
                            is AlertLoadException.NoFilters -> view.dispatchAction(AlertEvent.ErrorSaveSearchWithoutFilters)
                        }
                    } else {
                        view.dispatchAction(AlertEvent.ErrorSavingAlert)
                    }
                    // The push modal follows a failure too, just as it follows a success.
                    if (showPushModal) {
                        view.dispatchAction(AlertEvent.ShowActivatePushSystemModalSaveSearch)
                    }
                }
            ).addTo(disposables)
    }

    fun removeFavorite(id: Int) {
        // Adding the id makes the search combiner emit again with it, so the view can show the ad
        // as busy.
        loadingIds.add(id)
        pendingFavoriteId = id
        coroutineScope.launch {
            val result = removeFavoriteUseCase.remove(id.toString())
            pendingFavoriteId = null
            // The id is removed on success and on failure alike, so the busy state always ends,
            // and the outcome itself is not reported to the view.
            result.onSuccess { loadingIds.remove(id) }
            result.onFailure { loadingIds.remove(id) }
        }
    }

    /**
     * Hides the ad waiting in pendingFavoriteId: it is stored as discarded, so the list leaves it
     * out from now on. fromLogin tells that the user logged in to hide it.
     */
    fun discardPendingAd(fromLogin: Boolean) {
        // With nothing pending the list is not rebuilt.
        val id = pendingFavoriteId ?: return
        // Once it is stored, the discarded check in the search combiner leaves this id out.
        insertDiscardAdUseCase.discard(id.toString())
        pendingFavoriteId = null
        view.dispatchAction(AlertEvent.AdDiscarded)
        // The list subscriptions are rebuilt so the list is combined again after the discard.
        observeSearchResults(false)
    }

    /**
     * Opens the share sheet of the ad.
     */
    fun shareAd(adId: Int) {
        // Clearing the pending id keeps a later onResume from hiding the shared ad.
        pendingFavoriteId = null
        view.dispatchAction(AlertEvent.ShowShareAd(adId))
    }

    /**
     * Follows the ad's price: the ad becomes a favourite, whose price drops are notified.
     */
    fun onPriceDropClicked(adId: Int) {
        // Held only while the call runs and then cleared.
        pendingFavoriteId = adId
        coroutineScope.launch {
            val result = addFavoriteUseCase(adId.toString(), null)
            pendingFavoriteId = null
            result.onSuccess { view.dispatchAction(AlertEvent.PriceDropAlertSaved) }
            // Any failure is reported as a missing connection.
            result.onFailure { view.dispatchAction(AlertEvent.ErrorNoConnection) }
        }
    }

    fun showNewCategoriesBanner(section: Int) {
        // These are the ids that selectSection maps to RENTING and NO_LICENSE. The banner also
        // needs the NEW_CATEGORIES_BANNER flag unset and the COCHES ad type.
        if (section == 10000 || section == 4000) {
            if (!alertsCache.getBoolean("NEW_CATEGORIES_BANNER") && AdTypeHolder.current == AdType.COCHES) {
                view.showNewCategoriesBanner()
            }
        }
    }

    fun selectFilterSuggestion(filterSuggestion: FilterSuggestion) {
        // Stores the name that getSuggestion receives as lastSkipped, which makes the suggestion
        // pipeline compute again.
        filterSuggestionState.update { filterSuggestion.name }
        adListTracker.track(SelectFilterSuggestionEvent(filterSuggestion))
    }

    fun resetAiState() {
        // firstElement takes only the current search, so the update runs once instead of on every
        // later search.
        getCurrentSearchUseCase().toObservable()
            .firstElement()
            .flatMap { search -> forceUpdateSearchInteractor.update(search) }
            .observeOn(main)
            .subscribe(
                {},
                { error ->
                    handleError(error)
                    adListTracker.warn()
                    Timber.e(error)
                }
            )
            .addTo(disposables)
        // Cleared straight away, without waiting for the forced update to finish.
        recommendationsState.update { AdsListState.Empty }
    }

    /**
     * Makes the given search the current one; the list follows it.
     */
    fun updateSearch(search: AdSearch) {
        // A search without a vehicle type is stored as CAR.
        searchUseCase.execute(search.filter, search.vehicleType ?: VehicleType.CAR)
    }

    fun selectSection(section: VehicleType) {
        // Sections with a sub-section keep it, otherwise the main section is stored
        when (section.id) {
            // Ids not listed here store nothing, so the stored section stays as it was.
            2500 -> sectionRepository.setItems(VehicleType.CAR)
            10000 -> sectionRepository.setItems(VehicleType.RENTING)
            // For example, a section with id 2900 and no sectionId is stored as
            // INDUSTRIAL_VEHICLES, while one that has a sectionId is stored as given.
            2900 -> sectionRepository.setItems(if (section.sectionId == null) VehicleType.INDUSTRIAL_VEHICLES else section)
            3820 -> sectionRepository.setItems(if (section.sectionId == null) VehicleType.CAMPERS else section)
            3110 -> sectionRepository.setItems(if (section.sectionId == null) VehicleType.CLASSICS_COMPETITION else section)
            4000 -> sectionRepository.setItems(if (section.sectionId == null) VehicleType.NO_LICENSE else section)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // After this, coroutines launched from the scope, such as favourite calls or
        // recommendation loads, do not run.
        coroutineScope.cancel()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // clear keeps the CompositeDisposable usable, so onResume can add new subscriptions to it.
        disposables.clear()
        // A load cleared while it runs never reaches its callbacks, so the flag is reset here or
        // loadMore would stay blocked.
        loadingMore = false
    }

    override fun onResume(owner: LifecycleOwner) {
        // An ad left waiting to be hidden while the user logged in is hidden now.
        if (pendingFavoriteId != null && loggedUserAgent.isLogged()) {
            // discardPendingAd rebuilds the list itself, so both branches end with the list
            // observed again.
            discardPendingAd(true)
        } else {
            observeSearchResults(false)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Cancelling the previous collector keeps repeated starts from tracking each widget twice.
        // A new collector receives the current StateFlow value at once, so a widget that is
        // already loaded is tracked again on every start.
        recommendationsJob?.cancel()
        recommendationsJob = coroutineScope.launch {
            recommendationsState.collect { state ->
                when (state) {
                    is AdsListState.FooterRecommendations -> {
                        adListTracker.track(RecommendationWidgetLoaded(state.ads, RecommendationOrigin.SEARCH_LISTING_FEW_RESULTS))
                    }
                    is AdsListState.ItemRelatedRecommendations -> {
                        adListTracker.track(RecommendationWidgetLoaded(state.ads, RecommendationOrigin.SEARCH_LISTING_LAST_VIEWED))
                    }
                    else -> {}
                }
            }
        }
        // The AI search delegate gets the presenter's scope, so its work ends in onDestroy.
        aiSearchDelegate.attach(coroutineScope)
    }

    // loadMore multiplies this by loadedPages to find how many ads are already loaded.
    private companion object {
        // The number of ads of a page of results (AdSearchRepository asks for 18).
        const val PAGE_SIZE = 18
    }
}
