/*
 * Drives an ad search listing screen. On resume it combines four inputs into one AdListState: the
 * current search's results, the ids of ads with a favorite action in flight, whether order info
 * has been seen, and the count of filter tags. It then merges in recommendations and renders the
 * result on the view. Favorite, alert, tooltip and force-update actions run as Rx chains that land
 * on the main scheduler and route failures through handleError or specific messages. Rx
 * subscriptions live in disposables, which onPause clears, while coroutines run in a MainScope
 * cancelled in onDestroy.
 */
package coches.net.adList.presenters

import adlist.AdListMessage
import adlist.AdListState
import adlist.AdListView
import adlist.RecommendationsState
import alerts.errors.AlertLoadException as AlertException
import analytics.errors.ErrorEvent
import analytics.errors.ErrorType
import app.adlist.model.AdListViewModel
import app.adlist.model.AdListViewModel as SearchUpdate
import app.analytics.events3.AlertCreatedEvent
import app.di2.RecommendationWidgetLoaded
import alertflags.CreateAlertFeatureFlag
import alerts.CreateAlertInteractor
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import currentsearch.GetCurrentSearchUseCase
import favoriteerrors.FavoriteActionException
import favoriteerrors.FavoriteServiceException
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.IsFavoriteUseCase
import favorites.interactors.ChatMessageRepository as RemoveFavoriteUseCase
import adlist.featureflags.RecommendationsInSearchFeatureFlag
import flavor.AdType
import flavor.AdTypeHolder
import adlist.interactors.CloseLegalOrderListInfoUseCase
import adlist.interactors.ForceUpdateSearchInteractor
import adlist.interactors.GetCurrentFilterTagsInteractor
import interactors.LoadMoreAdsInSearchInteractor
import adlist.interactors.FilterRepository as SearchAdsInteractor
import adlist.interactors.ShowAlertsCoachmarkInteractor
import adlist.interactors.ShowLegalOrderListInfoUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import itemrecommendations.LoadItemBasedRecommendations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxCompletable
import lastviewed.GetLastViewedAdsUseCase
import logging.Logger
import navigation.AdListNavigator
import app.navigation2.RecommendationOrigin
import app.callback.FilterProvider as FilterRepository
import app.callback.ItemProvider as SectionRepository
import app.adlist.AdListException as SearchException
import app.form.model.AdSearch as Search
import app.form.model.SearchFilter
import app.form.model.VehicleType as Section
import filters.SetFiltersUseCase as SearchUseCase
import app.domain.models.LoggedUserAgent
import search.mode.Tooltip
import tooltips.TooltipRepository as ShowTooltipInteractor
import tooltips.TooltipIsViewedSaveStateInteractor
import app.analytics.events.AdListTracker
import util.collections.ObservableList
import adlist.ui.AdsListState

/**
 * Lifecycle observer whose constructor only stores collaborators; rendering and tracking start
 * only once it is registered with a lifecycle and onStart and onResume run.
 */
class AdListPresenter(
    val view: AdListView,
    val searchAdsInteractor: SearchAdsInteractor,
    val loadMoreAdsInSearchInteractor: LoadMoreAdsInSearchInteractor,
    val forceUpdateSearchInteractor: ForceUpdateSearchInteractor,
    val addFavoriteUseCase: AddFavoriteUseCase,
    val removeFavoriteUseCase: RemoveFavoriteUseCase,
    val getCurrentFilterTagsInteractor: GetCurrentFilterTagsInteractor,
    val createAlertInteractor: CreateAlertInteractor,
    showAlertsCoachmarkInteractor: ShowAlertsCoachmarkInteractor,
    val showTooltipInteractor: ShowTooltipInteractor,
    val tooltipIsViewedSaveStateInteractor: TooltipIsViewedSaveStateInteractor,
    val showLegalOrderListInfoUseCase: ShowLegalOrderListInfoUseCase,
    val closeLegalOrderListInfoUseCase: CloseLegalOrderListInfoUseCase,
    val getCurrentSearchUseCase: GetCurrentSearchUseCase,
    val loggedUserAgent: LoggedUserAgent,
    val navigator: AdListNavigator,
    val adListTracker: AdListTracker,
    val main: Scheduler,
    val sectionRepository: SectionRepository,
    val filterRepository: FilterRepository,
    val searchUseCase: SearchUseCase,
    val isFavoriteUseCase: IsFavoriteUseCase,
    val loadItemBasedRecommendations: LoadItemBasedRecommendations,
    val recommendationsInSearchFeatureFlag: RecommendationsInSearchFeatureFlag,
    val getLastViewedAdsUseCase: GetLastViewedAdsUseCase,
    val createAlertFeatureFlag: CreateAlertFeatureFlag,
) : DefaultLifecycleObserver {

    /**
     * Hosts recommendation loads and the tracking collector; after onDestroy cancels it, new
     * launches in it start already cancelled, so the presenter cannot be reused past destroy.
     */
    val coroutineScope = MainScope()
    /**
     * Single source of recommendations: loadRecommendations writes it, forceUpdateSearch and large
     * result sets reset it to Empty, and both the render pipeline and the tracking collector read
     * it. As a StateFlow it does not re-emit a value equal to the current one.
     */
    val recommendationsState = MutableStateFlow<RecommendationsState>(RecommendationsState.Empty)
    /**
     * Holds every Rx subscription, including the render pipeline; clear() in onPause cancels them
     * all but leaves the container usable for the next onResume.
     */
    val disposables = CompositeDisposable()

    /**
     * Id of the latest ad whose favorite action started; set before the request and cleared on
     * success or on the handled failure paths.
     */
    var pendingId: Int? = null
    /**
     * Ids of ads with a favorite add or remove in flight; its emissions are paired with each
     * search result and passed to withLoadingIds.
     */
    val selectedIds = ObservableList<Int>()

    /**
     * Render pipeline from the previous onResume, kept so it can be disposed before a new one is
     * built.
     */
    var resumeSubscription: Disposable? = null

    private var recommendationsJob: Job? = null

    /**
     * Takes only the first current search, extracts its provinces (an empty list if the search
     * emits nothing), and passes them with the id as a string to the suspend add use case wrapped
     * as a Completable.
     */
    fun addFavorite(id: Int) {
        // Mark the ad as loading and publish a snapshot of the loading ids: a copied, read-only
        // snapshot, so subscribers never see later changes to ids.
        selectedIds.add(id)
        pendingId = id

        disposables.add(
            getCurrentSearchUseCase().firstElement().map(SearchResultExtractor)
                .defaultIfEmpty(emptyList())
                .flatMapCompletable { provinces -> rxCompletable { addFavoriteUseCase(id.toString(), provinces) } }
                .observeOn(main)
                .subscribe(
                    {
                        // Success and both failure paths remove the id, so the ad is never left in
                        // the loading set.
                        selectedIds.remove(id)
                        pendingId = null
                    },
                ) { throwable ->
                    selectedIds.remove(id)
                    // Only FavoriteActionException gets the specific message and error tracking;
                    // any other error is classified by handleError.
                    if (throwable is FavoriteActionException) {
                        view.showMessage(AdListMessage.AddFavoriteError)
                        adListTracker.trackAddFavoriteError()
                        pendingId = null
                    } else {
                        handleError(throwable)
                    }
                },
        )
    }

    /**
     * Re-runs the first current search through forceUpdateSearchInteractor; the emitted view model
     * is discarded by NoOpConsumer, and errors are shown, tracked as a warning and logged.
     */
    fun forceUpdateSearch() {
        disposables.add(
            getCurrentSearchUseCase().firstElement()
                .flatMap { forceUpdateSearchInteractor.update(it) }
                .observeOn(main)
                .subscribe(NoOpConsumer, {
                    handleError(it)
                    adListTracker.warn()
                    Logger.error(it)
                }),
        )
        // Set synchronously, before the update finishes, so the next render has no recommendation
        // block even if the update later fails.
        recommendationsState.value = RecommendationsState.Empty
    }

    /**
     * Replaces the whole filter with SearchFilter.DEFAULT rather than clearing single fields.
     */
    fun resetFilters() {
        filterRepository.setFilter(SearchFilter.DEFAULT)
    }

    /**
     * Two error types only show a message and keep the current screen; every other error switches
     * the whole screen to NetworkError, tracks a network error event and clears pendingId.
     */
    fun handleError(error: Throwable) {
        Logger.error(error, "Error")
        when (error) {
            is FavoriteServiceException -> view.showMessage(AdListMessage.FavoriteServiceError)
            is SearchException -> view.showMessage(AdListMessage.SearchError)
            else -> {
                view.render(AdListState.NetworkError)
                adListTracker.track(ErrorEvent(ErrorType.NETWORK))
                pendingId = null
            }
        }
    }

    /**
     * On success it tracks the alert id, then takes the first current search's filter to open the
     * alert-created screen; that inner subscription also goes into disposables, so onPause cancels
     * it too.
     */
    fun createAlert() {
        disposables.add(
            createAlertInteractor.create()
                .observeOn(main)
                .subscribe(
                    { alertId ->
                        adListTracker.track(AlertCreatedEvent(alertId.id))
                        disposables.add(
                            getCurrentSearchUseCase().firstElement().map { it.filter }
                                .observeOn(main)
                                .subscribe(
                                    { navigator.openAlertCreated(it) },
                                    { Logger.error(it) },
                                ),
                        )
                    },
                    Consumer {
                        // Every failure is logged. LimitReachedException and the AlertException
                        // subtypes each map to a message, with Unknown and Server sharing
                        // AlertNotAllowed. Any other exception is only logged, since the when has
                        // no else branch.
                        Logger.error(it, "Error saving search")
                        when (it) {
                            is CreateAlertInteractor.LimitReachedException -> {
                                adListTracker.trackAlertLimitReached()
                                view.showMessage(AdListMessage.AlertLimitReached)
                            }

                            is AlertException.Duplicated -> view.showMessage(AdListMessage.AlertConflict)
                            is AlertException.NoFilters -> view.showMessage(AdListMessage.AlertInvalidSearch)
                            is AlertException.Unknown -> view.showMessage(AdListMessage.AlertNotAllowed)
                            is AlertException.Server -> view.showMessage(AdListMessage.AlertNotAllowed)

                            is AlertException.Empty -> view.showMessage(AdListMessage.AlertWithoutSearch)
                        }
                    },
                ),
        )
    }

    /**
     * Uses the same loading bookkeeping as addFavorite, but the removal needs no search data and
     * tracks no error event.
     */
    fun removeFavorite(id: Int) {
        // Mark the ad as loading and publish a snapshot of the loading ids: a copied, read-only
        // snapshot, so subscribers never see later changes to ids.
        selectedIds.add(id)
        pendingId = id

        disposables.add(
            rxCompletable { removeFavoriteUseCase(id.toString()) }
                .observeOn(main)
                .subscribe(
                    {
                        selectedIds.remove(id)
                        pendingId = null
                    },
                ) { throwable ->
                    selectedIds.remove(id)
                    if (throwable is FavoriteActionException) {
                        view.showMessage(AdListMessage.RemoveFavoriteError)
                        pendingId = null
                    } else {
                        handleError(throwable)
                    }
                },
        )
    }

    /**
     * Success is ignored and failures are only logged by TooltipErrorLogger, so a failed save
     * never reaches the view.
     */
    fun saveTooltipViewed(tooltip: Tooltip) {
        disposables.add(
            tooltipIsViewedSaveStateInteractor(tooltip)
                .observeOn(main)
                .subscribe(
                    { },
                    TooltipErrorLogger,
                ),
        )
    }

    /**
     * sectionId picks the target. 2500 and 10000 always set a fixed constant. For the other listed
     * ids the passed section is kept only when its sectionId is non-null and its id equals
     * sectionId; otherwise the matching constant is used. For example, 3820 with a section whose
     * id is 2900 sets Section.CAMPERS. Any unlisted id changes nothing.
     */
    fun selectSection(sectionId: Int, section: Section) {
        when (sectionId) {
            2500 -> sectionRepository.setItems(Section.CAR)
            10000 -> sectionRepository.setItems(Section.RENTING)
            2900 -> {
                if (section.sectionId != null && section.id == 2900) {
                    sectionRepository.setItems(section)
                } else {
                    sectionRepository.setItems(Section.INDUSTRIAL_VEHICLES)
                }
            }

            3820 -> {
                if (section.sectionId != null && section.id == 3820) {
                    sectionRepository.setItems(section)
                } else {
                    sectionRepository.setItems(Section.CAMPERS)
                }
            }

            3110 -> {
                if (section.sectionId != null && section.id == 3110) {
                    sectionRepository.setItems(section)
                } else {
                    sectionRepository.setItems(Section.CLASSICS_COMPETITION)
                }
            }

            4000 -> {
                if (section.sectionId != null && section.id == 4000) {
                    sectionRepository.setItems(section)
                } else {
                    sectionRepository.setItems(Section.NO_LICENSE)
                }
            }

            else -> Unit
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * Cancels coroutines only; Rx work was already cleared in onPause, which the lifecycle runs
     * before onDestroy.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        coroutineScope.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Disposing the previous pipeline keeps a second onResume from stacking renders; that
        // pipeline was also added to disposables, so after onPause this dispose does nothing.
        resumeSubscription?.dispose()
        resumeSubscription = null
        // Each new current search cancels the previous search via switchMap, and every result is
        // re-paired with the latest loading ids; combineLatest waits until both sources have
        // emitted once.
        val viewModels = Observable.combineLatest(
            getCurrentSearchUseCase().toObservable().switchMap { searchAdsInteractor.search(it) },
            selectedIds.asObservable(),
            ViewModelAdsCombiner,
        )
            .doOnNext {
                // Tagging info is pushed on every combined emission, before the state reaches the
                // render stage.
                view.setTaggingInfo(it.taggingInfo)
            }
        // The tag count starts at 0 so the state is not held back until tags arrive;
        // SearchResultsCombiner inverts the order-info flag into adLoadingInProgress.
        val results = Observable.combineLatest(
            viewModels,
            showLegalOrderListInfoUseCase.hasSeenOrderInfo().toObservable(),
            getCurrentFilterTagsInteractor.get()
                .map(ListSizeMapper)
                .startWithItem(0),
            SearchResultsCombiner,
        )
            .doOnNext {
                // Each Results emission with fewer than 5 total ads launches a new recommendation
                // load. For example, totalCars 3 launches a load, while 12 resets recommendations
                // to Empty. Non-Results states leave recommendations untouched.
                if (it is AdListState.Results && it.totalCars < 5) {
                    coroutineScope.launch { loadRecommendations() }
                } else if (it is AdListState.Results) {
                    recommendationsState.value = RecommendationsState.Empty
                }
            }
        // Recommendations are observed on Dispatchers.Main and attached only to Results states;
        // Loading is emitted first so the view renders before any search result arrives.
        resumeSubscription = Observable.combineLatest(
            results,
            recommendationsState.asObservable(Dispatchers.Main),
            BiFunction<AdListState, RecommendationsState, AdListState> { result, recommendations ->
                if (result is AdListState.Results) {
                    // A block is attached only with at least 3 ads and the matching flag enabled,
                    // trimmed to 6. For example, 8 loaded ads with the footer flag on show the
                    // first 6, while 2 ads leave the result unchanged.
                    when (recommendations) {
                        is RecommendationsState.LastViewed ->
                            if (recommendations.ads.size >= 3 &&
                                recommendationsInSearchFeatureFlag.isEnabled() &&
                                recommendationsInSearchFeatureFlag.isItemRelatedEnabled
                            ) {
                                result.copy(
                                    recommendations = RecommendationsState.LastViewed(
                                        recommendations.ads.take(6),
                                        recommendations.title,
                                    ),
                                )
                            } else {
                                result
                            }

                        is RecommendationsState.Loaded ->
                            if (recommendations.ads.size >= 3 &&
                                recommendationsInSearchFeatureFlag.isEnabled() &&
                                recommendationsInSearchFeatureFlag.isFooterEnabled
                            ) {
                                result.copy(
                                    recommendations = RecommendationsState.Loaded(recommendations.ads.take(6)),
                                )
                            } else {
                                result
                            }

                        RecommendationsState.Empty -> result
                    }
                } else {
                    result
                }
            },
        )
            .startWithItem(AdListState.Loading)
            .observeOn(main)
            .subscribeBy(
                onError = { throwable ->
                    adListTracker.warn()
                    handleError(throwable)
                },
                onNext = { view.render(it) },
            )
            .addTo(disposables)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Each onStart launches a collector that runs until onStop cancels it.
        recommendationsJob = coroutineScope.launch {
            recommendationsState.collect(RecommendationsEmitter(this@AdListPresenter))
        }
    }

    /**
     * Cancels only the tracking collector; the state keeps its value, and since a StateFlow
     * replays its current value to a new collector, the next onStart tracks it again.
     */
    override fun onStop(owner: LifecycleOwner) {
        recommendationsJob?.cancel()
        recommendationsJob = null
    }

    /**
     * A load result that is not ItemRelatedRecommendations, or that has null ads, becomes an empty
     * Loaded list, which the render stage drops for having fewer than 3 ads.
     */
    private suspend fun loadRecommendations() {
        recommendationsState.value = RecommendationsState.Loaded((loadItemBasedRecommendations.load() as? AdsListState.ItemRelatedRecommendations)?.ads.orEmpty())
    }

    /**
     * Supplies the provinces that addFavorite passes to the add use case.
     */
    private object SearchResultExtractor : Function<Search, List<String>> {
        override fun apply(t: Search): List<String> = t.filter.provinces
    }

    private object NoOpConsumer : Consumer<SearchUpdate> {
        override fun accept(t: SearchUpdate) = Unit
    }

    private object TooltipErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) = Logger.error(t, "Error saving tooltip state")
    }

    /**
     * Turns the filter tag list into its count, which becomes adsLoaded in the combined state.
     */
    private object ListSizeMapper : Function<List<*>, Int> {
        override fun apply(t: List<*>): Int = t.size
    }

    private object ViewModelAdsCombiner : BiFunction<AdListViewModel, List<Int>, AdListViewModel> {
        override fun apply(t1: AdListViewModel, t2: List<Int>): AdListViewModel = t1.withLoadingIds(t2)
    }

    /**
     * An empty ad list gives Empty regardless of the other inputs. Otherwise hasMoreCars compares
     * nResults with the loaded ads, so 120 results with 40 ads gives true. currentFilter depends
     * on the global AdTypeHolder: the search's vehicleType, or CAR if that is null, for COCHES,
     * and always BIKES for MOTOS.
     */
    private object SearchResultsCombiner : Function3<AdListViewModel, Boolean, Int, AdListState> {
        override fun apply(
            t1: AdListViewModel,
            t2: Boolean,
            t3: Int,
        ): AdListState =
            if (t1.ads.isEmpty()) {
                AdListState.Empty
            } else {
                val totalAds = t1.nResults
                val hasMoreAds = totalAds > t1.ads.size
                AdListState.Results(
                    viewModel = t1,
                    adsLoaded = t3,
                    totalCars = totalAds,
                    hasMoreCars = hasMoreAds,
                    currentFilter = when (AdTypeHolder.current) {
                        AdType.COCHES -> t1.search.vehicleType ?: Section.CAR
                        AdType.MOTOS -> Section.BIKES
                    },
                    adLoadingInProgress = !t2,
                    recommendations = RecommendationsState.Empty,
                )
            }
    }

    /**
     * Tracks each Loaded or LastViewed state with an origin per kind; Empty produces no event.
     */
    private class RecommendationsEmitter(
        private val presenter: AdListPresenter,
    ) : FlowCollector<RecommendationsState> {

        override suspend fun emit(value: RecommendationsState) {
            when (value) {
                is RecommendationsState.Loaded -> {
                    val ads = value.ads
                    presenter.adListTracker.track(
                        RecommendationWidgetLoaded(ads, RecommendationOrigin.SEARCH_LISTING_FEW_RESULTS),
                    )
                }

                is RecommendationsState.LastViewed -> {
                    presenter.adListTracker.track(
                        RecommendationWidgetLoaded(value.ads, RecommendationOrigin.SEARCH_LISTING_LAST_VIEWED),
                    )
                }

                else -> Unit
            }
        }
    }
}
