/*
 * Drives an ad detail screen as a lifecycle-aware ViewModel, turning use-case results into view
 * and UI states. onStart builds one cached request chain for the ad, its dealer and the mapped
 * view state; it saves the loaded ad in currentAdDetail and keeps a completion handle in
 * detailReport. onResume reuses both for analytics, the new-car dialog or recommendations, and a
 * follow-up for a contacted ad. RxJava work is collected in one CompositeDisposable, and
 * coroutines run in viewModelScope; onStop clears both so nothing renders while the screen is
 * hidden.
 */
package coches.net.detail

import addetail.AdDetailView
import addetail.AdSummary
import addetail.DetailCalculatorListener
import addetail.ReservationModel
import admodel.AdDetail
import admodel.Seller
import alerts.CreateAlertInteractor
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import detailusecases.AdDetailUseCase
import detailusecases.CalculatorUseCase
import detailusecases.GetAdFavoriteUseCase
import detailusecases.GetDealerInfoUseCase
import favoriteerrors.FavoriteLimitExceed
import favoriteerrors.NoInternetConnection
import favorites.AddFavoriteUseCase
import favorites.FavoriteInteractionAfterLeadUseCase
import favorites.IsFavoriteUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import lastcall.CheckLastCallUseCase
import jalvario.SaveJalvaRioUseCase
import lastcontacted.DeleteLastContactedAdIdUseCase
import lastcontacted.GetLastContactedAdIdUseCase
import lastviewed.LastViewedAdsScheduleJob
import listing.AdDetailArgs
import motos.net.R
import navigation.Navigator
import pricedrop.PriceDropNotificationRepository
import recommendations.CheckRecommendationsUseCase
import reservationdeal.ReservationDealDataSource
import shared.Either
import timber.log.Timber
import tracking.AdDetailReportErrorEvent
import tracking.AdDetailViewEvent
import tracking.CustomDimensionsEvent
import tracking.FavoritesLimitEvent
import tracking.Tracker
import user.LoanRequest
import user.LoggedUserAgent

/**
 * onStart must run before onResume, because onResume subscribes to detailReport, and reading that
 * lateinit property before it is assigned throws.
 */
class AdDetailPresenter(
    private val adId: Int,
    private val adData: AdSummary?,
    private val userData: AdDetailArgs?,
    private val view: AdDetailView,
    private val reservationModel: ReservationModel,
    private val reducer: AdDetailReducer,
    private val getAdDetailUseCase: AdDetailUseCase,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val checkToShowRecommendations: CheckRecommendationsUseCase,
    private val loggedUserAgent: LoggedUserAgent,
    private val navigator: Navigator,
    private val tracker: Tracker,
    private val priceDropNotificationRepository: PriceDropNotificationRepository,
    private val checkToShowLastCallUseCase: CheckLastCallUseCase,
    private val saveJalvaRioUseCase: SaveJalvaRioUseCase,
    private val lastViewedAdsScheduleJob: LastViewedAdsScheduleJob,
    private val getAdFavoriteUseCase: GetAdFavoriteUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val getLastContactedAdIdUseCase: GetLastContactedAdIdUseCase,
    private val deleteLastContactedAdIdUseCase: DeleteLastContactedAdIdUseCase,
    private val isFavoriteUseCase: IsFavoriteUseCase,
    private val favoriteInteractionAfterLeadUseCase : FavoriteInteractionAfterLeadUseCase,
    private val createAlertInteractor: CreateAlertInteractor,
    private val reservationDealDataSource: ReservationDealDataSource,
    private val calculatorUseCase: CalculatorUseCase,
    private val listenerDetailCalculator: DetailCalculatorListener,
    private val enableFeature: Boolean,
    private val main: Scheduler
) : ViewModel(), DefaultLifecycleObserver {

    // Holds every Rx subscription made here; it is cleared in onStop but never disposed, so later
    // lifecycle calls can add to it again.
    private val compositeDisposable = CompositeDisposable()

    // Completes when the cached detail chain from onStart succeeds, so subscribing to it does not
    // fetch the ad a second time.
    private lateinit var detailReport: Completable

    // Stays null until the detail request succeeds; onResume then falls back to plain
    // recommendations.
    private var currentAdDetail: AdDetail? = null

    private fun deleteLastContactedAdId() {
        viewModelScope.launch {
            // Removes the stored value under the repository's key directly, rather than calling
            // the use case.
            val repository = deleteLastContactedAdIdUseCase.repository
            repository.storage.remove(repository.key)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    private fun loadRecommendations() {
        // Tracking runs in doOnSuccess before observeOn, so it happens on the upstream scheduler;
        // only rendering switches to main.
        checkToShowRecommendations(adId.toString())
            .doOnSuccess {
                if (it.byEmail) {
                    tracker.trackRecommendations(adId.toString(), "mail")
                } else {
                    tracker.trackRecommendations(adId.toString(), "telefono")
                }
            }
            .observeOn(main)
            .subscribe({ view.renderUiState(UiState.Recommendations(adId, it.byEmail)) }, ErrorLogger)
            .also {
                compositeDisposable.add(it)
            }
    }

    override fun onResume(owner: LifecycleOwner) {
        tracker.analytics.postEvent(AdDetailViewEvent)
        // Blocks until the stored custom dimensions are read
        val customDimensions = tracker.customDimensions.dao.getAll().blockingGet()
        // Null entries are dropped and at most ten values are joined; for example, values a, b and
        // c produce "a,b,c".
        tracker.analytics.postEvent(CustomDimensionsEvent(customDimensions.filterNotNull().take(10).joinToString(",") { it.value }))
        // Because the chain behind detailReport is cached, this reports the outcome of the single
        // load started in onStart.
        detailReport
            .subscribe(
                {
                    tracker.analytics.postEvent(AdDetailViewEvent)
                },
                {
                    tracker.analytics.postEvent(AdDetailReportErrorEvent)
                }
            ).also {
                compositeDisposable.add(it)
            }
        currentAdDetail?.let {
            viewModelScope.launch {
                // The last-call dialog is only checked for new cars
                val carYear = when (it.carType == "nuevo") {
                    true -> checkToShowLastCallUseCase.check(it.adId, it.make?.id)
                    false -> Either.Left(Unit)
                }
                when (carYear) {
                    is Either.Right -> {
                        val carYearValue = carYear.value.carYear
                        val mileageValue = carYear.value.mileage
                        val dealerName = it.make?.name
                        val dealerCarModel = it.model?.name
                        view.renderUiState(UiState.DealerAdDialogState(it.adId, carYearValue, mileageValue, dealerName, dealerCarModel))
                        // The ad id is saved only after the dialog is rendered, and only on the
                        // Right branch.
                        saveJalvaRioUseCase.repository.saveJalvaRio(it.adId)
                    }
                    is Either.Left -> {
                        loadRecommendations()
                    }
                }
            }
        } ?: loadRecommendations()
        viewModelScope.launch {
            val lastContactedAdId = getLastContactedAdIdUseCase()
            // The follow-up runs only when the last contacted ad is this ad and it is not already
            // a favorite.
            if (lastContactedAdId == adId.toString() && !isFavoriteUseCase(lastContactedAdId)) {
                favoriteInteractionAfterLeadUseCase(lastContactedAdId)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // When summary data was passed in, a partial summary lets the loading and error states
        // show something; fields the summary lacks are null or false.
        val partialReservationAdSummary = adData?.let {
            reducer.createBasicAdSummary(
                it.adImage,
                null,
                it.adId,
                it.mediaCount,
                it.timeTag,
                it.latitude,
                it.longitude,
                it.makeCode,
                null,
                false,
                null,
                it.searchType
            )
        }
        // The flatMap stores the ad before the dealer lookup, so currentAdDetail is set by the
        // time doOnSuccess reads it.
        val adDetailState = getAdDetailUseCase(adId.toString(), true)
            .flatMap { adDetail ->
                currentAdDetail = adDetail
                val seller = adDetail.seller
                // Professional sellers also load the dealer information
                if (seller is Seller.Professional) {
                    // A dealer lookup failure fails the whole chain, which then ends in the error
                    // state below.
                    getDealerInfoUseCase(seller.dealerId).map { Pair(adDetail, it) }
                } else {
                    Single.just(Pair(adDetail, null))
                }
            }
            .map { (adDetail, dealerInfo) ->
                reducer.doMap(
                    adDetail,
                    dealerInfo,
                    loggedUserAgent.loggedUser().get()?.id,
                    userData,
                    listenerDetailCalculator
                )
            }
            .cache()
        detailReport = adDetailState.ignoreElement()
        adDetailState
            .doOnSuccess {
                val status = reservationModel.status
                // A status of "ok" or "ko" is shown once, then reset to an empty string so the
                // next start does not repeat it.
                if (status == "ok" || status == "ko") {
                    view.renderUiState(
                        UiState.ReservationResult(
                            currentAdDetail!!,
                            reservationModel.status,
                            reservationModel.message
                        )
                    )
                    reservationModel.status = ""
                }
                val payValue = reservationDealDataSource.preferences().getString("payValue", "")
                val adIdReservation = reservationDealDataSource.preferences().getString("adIdReservation", "")
                // The flag is cleared with commit() before rendering, so the deal state shows once
                // per stored value.
                if (payValue == "deal") {
                    reservationDealDataSource.preferences().edit().putString("payValue", "").commit()
                    view.renderUiState(UiState.ReservationDeal(adIdReservation ?: ""))
                }
                getAdFavoriteUseCase(adId.toString())
                    .observeOn(main)
                    .subscribe({ isFavorite -> view.renderUiState(UiState.Favorite(isFavorite)) }, { error -> Timber.e(error) })
                    .also {
                        compositeDisposable.add(it)
                    }
                val adDetail = currentAdDetail!!
                val financing = adDetail.financing
                val lender = financing?.lender ?: ""
                // The loan calculator is requested only for this lender value combined with a
                // private seller.
                if (lender == "santander-pri" && adDetail.seller is Seller.Private) {
                    // The date is formed as "01/" followed by the year, so a 2018 ad gives
                    // "01/2018"; a missing down payment or instance count falls back to 0.
                    val loanRequest = LoanRequest(
                        "01/" + adDetail.year,
                        adDetail.price.amount,
                        financing?.downPayment?.toInt() ?: 0,
                        financing?.installments ?: 0,
                        financing?.lender ?: "santander-pri"
                    )
                    viewModelScope.launch {
                        listenerDetailCalculator.showPriceCalculator(
                            calculatorUseCase.mortgageCalculatorResult(loanRequest)
                        )
                    }
                }
            }
            .onErrorReturnItem(
                if (partialReservationAdSummary == null) AdDetailViewState.Error
                else AdDetailViewState.Partial.Error(partialReservationAdSummary)
            )
            .toObservable()
            .observeOn(main)
            .startWithItem(
                if (partialReservationAdSummary == null) AdDetailViewState.Loading
                else AdDetailViewState.Partial.Loading(partialReservationAdSummary)
            )
            .subscribe({ view.renderViewState(it) }, ErrorRethrower)
            .also {
                compositeDisposable.add(it)
            }
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
        // clear() keeps the container usable for the next onStart, unlike dispose().
        compositeDisposable.clear()
        // Only child jobs are cancelled; the scope stays active so later launches still run.
        viewModelScope.coroutineContext.cancelChildren()
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    fun addFavorite(autoContactEnabled: Boolean) {
        // The ad is added along with the items from the screen arguments, if present.
        addFavoriteUseCase(adId.toString(), userData?.items)
            .observeOn(main)
            .subscribe(
                {
                    // With auto-contact on, the stored last-contacted id is dropped whether the
                    // add succeeds or fails.
                    if(autoContactEnabled) {
                        deleteLastContactedAdId()
                    }
                },
                { error -> if (error is FavoriteLimitExceed) { tracker.analytics.postEvent(FavoritesLimitEvent) }
                    if (autoContactEnabled) {
                        deleteLastContactedAdId()
                    } else if (error is NoInternetConnection) {
                        view.renderUiState(UiState.NoConnectivitySnackbar)
                    } else {
                        view.renderUiState(
                            UiState.ErrorNoCloseAction(
                                R.string.e_add_favorite
                            )
                        )
                    }
                }
            ).also {
                compositeDisposable.add(it)
            }
    }
}
