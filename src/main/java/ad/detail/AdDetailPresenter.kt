package ad.detail

import addata.AdData
import alerts.CreateAlertInteractor
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import calculator.CalculatorProFeatureFlag
import ad.detail.Outcome
import core.onFailure
import core.onSuccess
import model.AdDetail
import domain.DealType
import expertopinion.ExpertOpinionFeatureFlag
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.IsFavoriteUseCase
import flags.CalculatorIconFeatureFlag
import flags.ReservationNewFlowCardFeatureFlag
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import lastcall.CheckLastCallUseCase
import jalvario.SaveJalvaRioUseCase
import lastcontacted.DeleteLastContactedAdIdUseCase
import lastcontacted.GetLastContactedAdIdUseCase
import lastviewed.LastViewedAdsScheduleJob
import app.actions3.ActionHandler
import pricedrop.PriceDropNotificationRepository
import renronor.RenroNorInteractor
import app.payment.PaymentPreferences
import app.domain.models.LoggedUserAgent
import tracking.Tracker
import app.detail.CalculatorUseCase
import app.detail.ExpertOpinionUseCase
import app.detail.GetAdDetailUseCase
import app.detail.GetAdFavoriteUseCase
import app.detail.TermsConditionsFeeUseCase

/**
 * Screen logic for one ad's detail. onStart builds and caches the detail load, onResume reuses
 * that cached load, and onStop drops every subscription and child coroutine so the next start
 * begins fresh.
 */
class AdDetailPresenter(
  private val adId: Int,
  private val ad: AdModel?,
  private val extraInfo: AdData?,
  private val view: AdDetailView,
  private val reservationModel: ReservationModel,
  private val reducer: AdDetailReducer,
  private val getAdDetailUseCase: GetAdDetailUseCase,
  private val checkToShowRecommendations: RenroNorInteractor,
  private val loggedUserAgent: LoggedUserAgent,
  private val navigator: ActionHandler,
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
  createAlertInteractor: CreateAlertInteractor,
  private val reservationDealDataSource: PaymentPreferences,
  private val calculatorUseCase: CalculatorUseCase,
  private val expertOpinionUseCase: ExpertOpinionUseCase,
  private val listenerDetailFinancing: DetailFinancingListener,
  private val listenerSaveSearch: SaveSearchListener,
  private val listenerSimilarAds: SimilarAdsListener,
  private val listenerMoreVehiclesFromSeller: MoreVehiclesFromSellerListener,
  private val showSantanderOffer: Boolean,
  private val calculatorProFeatureFlag: CalculatorProFeatureFlag,
  private val expertOpinionFeatureFlag: ExpertOpinionFeatureFlag,
  private val termsConditionsFeeUseCase: TermsConditionsFeeUseCase,
  private val reservationNewFlowCardFeatureFlag: ReservationNewFlowCardFeatureFlag,
  private val calculatorIconFeatureFlag: CalculatorIconFeatureFlag,
  private val initialCategoryId: Int?,
  private val initialSubcategoryId: Int?,
  private val mainScheduler: Scheduler
) : ViewModel(), DefaultLifecycleObserver {

  // Assigned in onStart and subscribed in onResume, so it relies on onStart always running first.
  private lateinit var detailReport: Completable

  private var currentDetail: AdDetail? = null

  private val disposables = CompositeDisposable()

  private val favoriteStateMutable = MutableStateFlow(false)

  val isFavorite: StateFlow<Boolean> = favoriteStateMutable

  // Stays false until the detail has loaded, because currentDetail is null before then.
  val shouldShowCalculatorPro: Boolean
    get() {
      val detail = currentDetail
      val financing = detail?.financing
      return if (financing != null && financing.isFinanceable) {
        calculatorProFeatureFlag.provider.isEnabled(calculatorProFeatureFlag)
      } else {
        false
      }
    }

  fun loadRecommendations() {
    val uniqueKey = adId.toString()
    checkToShowRecommendations(uniqueKey)
        .doOnSuccess {
          // Tracking runs before observeOn, so it happens on the thread where the interactor
          // emits.
          if (it.isEmail) {
            tracker.trackContactType(adId.toString(), "mail")
          } else {
            tracker.trackContactType(adId.toString(), "telefono")
          }
        }
        .observeOn(mainScheduler)
        .subscribe({
          view.onEvent(AdDetailEvent.ShowRecommendations(adId, it.isEmail))
        }, LogErrorConsumer)
        .addTo(disposables)
  }

  fun addFavorite(wasFav: Boolean) {
    viewModelScope.launch {
      val adIdString = adId.toString()
      val extraInfoItems = extraInfo?.items
      val result = addFavoriteUseCase(adIdString, extraInfoItems)
      // On success the state flips from wasFav. On failure it falls back to wasFav, undoing any
      // optimistic toggle in the UI.
      result.onSuccess { favoriteStateMutable.value = !wasFav }
      result.onFailure { favoriteStateMutable.value = wasFav }
    }
  }

  override fun onResume(owner: LifecycleOwner) {
    tracker.trackDetailViewed()
    // The cached load is replayed, not fetched again. On success it checks for a pending
    // last-contacted ad, and on failure it only tracks.
    detailReport.subscribe({ fetchLastContactedAd() }, {
      tracker.trackDetailLoadError()
    }).addTo(disposables)
    // Null on a resume before the first load succeeds, so recommendations are shown without a
    // last-call check.
    val detail = currentDetail
    if (detail != null) {
      viewModelScope.launch {
        val lastCallResult =
          checkToShowLastCallUseCase(detail.id, detail.make?.id, detail.offerType)
        when (lastCallResult) {
          is Outcome.Success -> {
            val lastCall = lastCallResult.value
            view.onEvent(
                AdDetailEvent.ShowLastCall(detail.id, lastCall.title, lastCall.message, detail.make?.name,
                    detail.model?.name))
            saveJalvaRioUseCase(detail.id)
          }
          is Outcome.Failure -> loadRecommendations()
        }
      }
    } else {
      loadRecommendations()
    }
    // Runs on every resume, whether or not the detail has loaded.
    viewModelScope.launch {
      lastViewedAdsScheduleJob.schedule(adId)
    }
  }

  override fun onStart(owner: LifecycleOwner) {
    // A preview built from the list ad, if one was passed. It decides between the WithPreview
    // states and the plain Loading and Error states.
    val initialModel = ad?.let {
      reducer.previewState(it.title, null, it.price, it.year, it.kilometers, it.fuelType,
        it.location, it.mainPhoto, null, false, false, false, null, it.sellerName,
        it.isProfessional, false, null, null)
    }

    val response = getAdDetailUseCase(adId.toString())
        .map {
          // Set inside map so that every doOnSuccess step below can use !! safely.
          currentDetail = it
          val loggedUser = loggedUserAgent.sessionState()
              .current()
              ?.user
          reducer.detailState(it, loggedUser, extraInfo, listenerDetailFinancing,
              listenerSaveSearch, listenerSimilarAds, listenerMoreVehiclesFromSeller)
        }
        .cache()
    // cache() lets this Completable and the render chain share one fetch. Without it, onResume
    // would request the detail a second time.
    detailReport = Completable.fromSingle(response)
    response.doOnSuccess {
          val detail = currentDetail!!
          val financing = detail.financing
          // Only for a non-financeable ad that was opened with a category or subcategory.
          val enablePriceDropNotification =
            financing != null && !financing.isFinanceable &&
                (initialCategoryId != null || initialSubcategoryId != null)
          if (enablePriceDropNotification) {
            viewModelScope.launch {
              priceDropNotificationRepository.markAsOpened(detail.id, initialCategoryId, initialSubcategoryId)
            }
          }
          if (reservationModel.status == "ok" || reservationModel.status == "ko") {
            view.onEvent(
                AdDetailEvent.ReservationResult(currentDetail!!, reservationModel.status, reservationModel.message))
            // Cleared so the reservation result is shown only once.
            reservationModel.status = ""
          }
          val getNoDealFlow = reservationDealDataSource.preferences()
              .getString("payValue", "")
          val idReservation = reservationDealDataSource.preferences()
              .getString("adIdReservation", "")
          // This legacy deal path runs only while the new card flow is off.
          if (!reservationNewFlowCardFeatureFlag.provider.isEnabled(reservationNewFlowCardFeatureFlag) &&
              getNoDealFlow == "deal"
          ) {
            // Clearing payValue keeps the deal event from firing again on the next start.
            reservationDealDataSource.savePayValue("")
            view.onEvent(AdDetailEvent.ReservationDeal(idReservation ?: ""))
          }
          viewModelScope.launch {
            favoriteStateMutable.value = isFavoriteUseCase(adId.toString())
          }
          val loadedDetail = currentDetail!!
          val loadedFinancing = loadedDetail.financing
          val lender = loadedFinancing?.lender ?: ""
          val dealType = loadedDetail.dealType
          // The three offers are mutually exclusive. A "santander-pri" deal wins, then a
          // "santander" no-deal offer, then the generic offer.
          val adIsSanDeal = lender == "santander-pri" &&
              dealType is DealType.Deal
          if (adIsSanDeal) {
            viewModelScope.launch {
              val amount = reservationDealDataSource.preferences()
                  .getInt("amount", 0)
              val termsAndCondition = termsConditionsFeeUseCase(amount)
              view.onEvent(AdDetailEvent.ShowDealReservation(loadedDetail, termsAndCondition))
            }
          } else {
            // This branch also requires the calculator pro flag.
            val adIsNoDeal =
                lender == "santander" &&
                    loadedFinancing != null &&
                    loadedFinancing.isFinanceable &&
                    dealType is DealType.NoDeal &&
                    calculatorProFeatureFlag.provider.isEnabled(calculatorProFeatureFlag)
            if (adIsNoDeal) {
              viewModelScope.launch {
                val nodealOfferData = calculatorUseCase(loadedDetail.id)
                view.onEvent(AdDetailEvent.ShowNoDealOffer(loadedDetail, nodealOfferData))
              }
            } else {
              val shouldShowSantanderOffer =
                  lender == "santander" &&
                      loadedFinancing != null &&
                      loadedFinancing.isFinanceable &&
                      showSantanderOffer
              if (shouldShowSantanderOffer) {
                viewModelScope.launch {
                  val offer = calculatorUseCase(adId.toString())
                  view.onEvent(
                      AdDetailEvent.ShowSantanderOffer(
                          offer,
                          calculatorIconFeatureFlag.provider.isEnabled(calculatorIconFeatureFlag)))
                }
              }
            }
          }
          val expertDetail = currentDetail!!
          val isTechnicalDemoCar =
            expertOpinionFeatureFlag.provider.isEnabled(expertOpinionFeatureFlag) &&
                expertDetail.offerType == "nuevo"
          // Expert opinion is loaded only for the "nuevo" offer type, and only with its flag on.
          if (isTechnicalDemoCar) {
            viewModelScope.launch {
              val result = expertOpinionUseCase(expertDetail.id)
              view.onEvent(AdDetailEvent.ShowExpertOpinion(expertDetail, result))
            }
          }
        }
        .doOnError(LoadDetailErrorConsumer)
        .onErrorReturnItem(
            if (initialModel == null) AdDetailState.Error
            else AdDetailState.WithPreview.Failed(initialModel))
        .toObservable()
        .observeOn(mainScheduler)
        .startWithItem(
            if (initialModel == null) AdDetailState.Loading
            else AdDetailState.WithPreview.Loading(initialModel))
        .subscribe(
            view::render,
            RethrowErrorConsumer)
        .addTo(disposables)
  }

  override fun onStop(owner: LifecycleOwner) {
    // clear() rather than dispose() keeps the container usable for the next onStart.
    disposables.clear()
    // Only children are cancelled, so viewModelScope stays alive for coroutines launched after the
    // next start.
    viewModelScope.coroutineContext.cancelChildren()
  }

  // Deleting the stored id makes recommendations show only once per contact.
  private fun fetchLastContactedAd() {
    viewModelScope.launch {
      val lastContactedAdId = getLastContactedAdIdUseCase()
      if (lastContactedAdId == adId.toString()) {
        deleteLastContactedAdIdUseCase()
        loadRecommendations()
      }
    }
  }
}
