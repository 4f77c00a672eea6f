/*
 * Loads one ad's detail, renders it through the view's render method and sends one-off screen
 * events through onEvent. onStart builds an optional placeholder from the passed ad, starts a
 * cached detail request that stores the result in currentDetail, and sets detailReport. onResume
 * subscribes to detailReport, so onStart must run before it; the lifecycle guarantees this order.
 * After a successful load, onStart decides which reservation, offer, favourite and expert-opinion
 * events to send. Rx work goes into disposables and coroutines into viewModelScope, and onStop
 * clears both.
 */
package ad.detail

import ads.AdData
import alerts.CreateAlertInteractor
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.form.kit.GenreItem as CalculatorProFeatureFlag
import app.filter.state.Deferred as Outcome
import app.filter.state.onFailure
import app.filter.state.onSuccess
import model.AdDetail
import model.SellerInfo
import domain.DealType
import featureflags.ExpertOpinionFeatureFlag
import favorites.interactors.AddFavoriteUseCase
import favorites.interactors.IsFavoriteUseCase
import featureflags.CalculatorIconFeatureFlag
import featureflags.MessagingConfig as ReservationNewFlowCardFeatureFlag
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import featureflags.ReservationFeatureFlag
import com.fenlelia.motor.features.addetail.R
import kotlinx.coroutines.Job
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
import vehicle.tracking.VehicleTracker
import app.detail.CalculatorUseCase
import app.detail.ExpertOpinionUseCase
import app.detail.GetAdDetailUseCase
import app.detail.GetAdFavoriteUseCase
import app.detail.TermsConditionsFeeUseCase

class AdDetailPresenter(
  val adId: Int,
  private val ad: AdModel?,
  private val extraInfo: AdData?,
  private val view: AdDetailView,
  private val reservationModel: ReservationModel,
  private val reducer: AdDetailItemsMapper,
  private val getAdDetailUseCase: GetAdDetailUseCase,
  private val checkToShowRecommendations: RenroNorInteractor,
  private val loggedUserAgent: LoggedUserAgent,
  private val navigator: ActionHandler,
  val tracker: Tracker,
  private val priceDropNotificationRepository: PriceDropNotificationRepository,
  private val checkToShowLastCallUseCase: CheckLastCallUseCase,
  private val saveJalvaRioUseCase: SaveJalvaRioUseCase,
  private val lastViewedAdsScheduleJob: LastViewedAdsScheduleJob,
  private val getAdFavoriteUseCase: GetAdFavoriteUseCase,
  private val addFavoriteUseCase: AddFavoriteUseCase,
  private val getLastContactedAdIdUseCase: GetLastContactedAdIdUseCase,
  private val deleteLastContactedAdIdUseCase: DeleteLastContactedAdIdUseCase,
  private val isFavoriteUseCase: IsFavoriteUseCase,
  private val createAlertInteractor: CreateAlertInteractor,
  private val reservationDealDataSource: PaymentPreferences,
  private val calculatorUseCase: CalculatorUseCase,
  private val expertOpinionUseCase: ExpertOpinionUseCase,
  private val listenerDetailFinancing: DetailFinancingListener,
  private val listenerSaveSearch: SaveSearchListener,
  private val listenerSimilarAds: NewsParams,
  private val listenerMoreVehiclesFromSeller: MoreVehiclesFromSellerListener,
  private val showSantanderOffer: Boolean,
  private val calculatorProFeatureFlag: CalculatorProFeatureFlag,
  private val expertOpinionFeatureFlag: ExpertOpinionFeatureFlag,
  private val termsConditionsFeeUseCase: TermsConditionsFeeUseCase,
  private val reservationNewFlowCardFeatureFlag: ReservationNewFlowCardFeatureFlag,
  private val calculatorIconFeatureFlag: CalculatorIconFeatureFlag,
  private val initialCategoryId: Int?,
  private val initialSubcategoryId: Int?,
  private val mainScheduler: Scheduler,
  val reservationFlag: ReservationFeatureFlag,
  private val vehicleTracker: VehicleTracker,
) : ViewModel(), DefaultLifecycleObserver {

  // Assigned in onStart; it completes when the cached detail request ends, and reading it before
  // onStart throws UninitializedPropertyAccessException.
  private lateinit var detailReport: Completable

  // Null until the detail loads, so the click handlers below ignore clicks that arrive before
  // then.
  private var currentDetail: AdDetail? = null

  private val disposables = CompositeDisposable()

  // Written only by the presenter; callers observe the read-only isFavorite view of it.
  private val favoriteStateMutable = MutableStateFlow(false)

  val isFavorite: StateFlow<Boolean> = favoriteStateMutable

  // False while the detail is unloaded or not financeable; otherwise the feature flag decides.
  val shouldShowCalculatorPro: Boolean
    get() {
      val detail = currentDetail
      val financing = detail?.financing
      return if (financing != null && financing.isFinanceable) {
        calculatorProFeatureFlag.featureFlagRunner.isEnabled(calculatorProFeatureFlag)
      } else {
        false
      }
    }

  // The contact type is tracked on the interactor's thread before switching to mainScheduler, and
  // an error is only logged, with no event sent to the view.
  fun loadRecommendations() {
    checkToShowRecommendations(adId.toString())
        .doOnSuccess {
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

  // wasFav is the state before the toggle: on success the state flips, and on failure it is set
  // back. For example, wasFav = false gives true on success and false on failure.
  fun addFavorite(wasFav: Boolean) {
    viewModelScope.launch {
      val adIdString = adId.toString()
      val extraInfoItems = extraInfo?.items
      val result = addFavoriteUseCase(adIdString, extraInfoItems)
      result.onSuccess { favoriteStateMutable.value = !wasFav }
      result.onFailure { favoriteStateMutable.value = wasFav }
    }
  }

  // Runs on every resume, so the page view, last-call check and job scheduling repeat each time
  // the screen returns.
  override fun onResume(owner: LifecycleOwner) {
    tracker.trackDetailViewed()
    viewModelScope.launch { vehicleTracker.trackPageView(adId.toString()) }
    // Because the response is cached, this subscription does not start a second request; it only
    // waits for the one that onStart began.
    detailReport.subscribe({ fetchLastContactedAd() }, {
      tracker.trackDetailLoadError()
    }).addTo(disposables)
    val detail = currentDetail
    // When the detail is already loaded, the last-call prompt takes priority; recommendations
    // appear only if that check fails or no detail is there yet.
    if (detail != null) {
      viewModelScope.launch {
        val lastCallResult =
          checkToShowLastCallUseCase(detail.id, detail.make?.id, detail.offerType)
        when (lastCallResult) {
          is Outcome.Success<*> -> {
            // The success value is cast unchecked, so a value of any other type throws
            // ClassCastException inside the coroutine.
            val lastCall = lastCallResult.value as CheckLastCallUseCase.LastCall
            view.onEvent(
                AdDetailEvent.ShowLastCall(detail.id, lastCall.title, lastCall.message, detail.make?.name,
                    detail.model?.name))
            // Runs only after the prompt has been shown, recording this ad's id.
            saveJalvaRioUseCase(detail.id)
          }
          is Outcome.Failure<*> -> loadRecommendations()
        }
      }
    } else {
      loadRecommendations()
    }
    viewModelScope.launch {
      lastViewedAdsScheduleJob.schedule(adId)
    }
  }

  override fun onStart(owner: LifecycleOwner) {
    // The placeholder uses only the title, main photo, price and seller fields of the passed ad;
    // with no ad, it is null.
    val initialModel = ad?.let {
      reducer.buildAdDetail(it.title, null, listOfNotNull(it.mainPhoto), it.price, null, null, null, null,
        null, false, false, false, SellerInfo(it.sellerName, null, it.isProfessional), null, null, false, null, null)
    }

    // If the load fails, the error is logged, and the chain emits an error state with the
    // placeholder, or Idle when there is none. The chain first emits a loading state with the
    // placeholder, or Dismissed when there is none. Errors thrown while rendering are rethrown.
    val response = getAdDetailUseCase(adId.toString())
        .map {
          // Storing the detail here, inside map, means it is already set when doOnSuccess and
          // onResume read it.
          currentDetail = it
          val loggedUser = loggedUserAgent.loggedUser()
              .orElse(null)
              ?.user
          reducer.buildItems(it, loggedUser, extraInfo, listenerDetailFinancing,
              listenerSaveSearch, listenerSimilarAds, listenerMoreVehiclesFromSeller)
        }
        .cache()
    detailReport = Completable.fromSingle(response)
    // Runs after map, so the !! reads of currentDetail in this block cannot see null.
    response.doOnSuccess {
          val detail = currentDetail!!
          val financing = detail.financing
          // Example: financing present but not financeable, with a category id of 5 and no
          // subcategory id, marks the ad as opened. A financeable ad, or one opened with no
          // category or subcategory id, does not.
          val enablePriceDropNotification =
            financing != null && !financing.isFinanceable &&
                (initialCategoryId != null || initialSubcategoryId != null)
          if (enablePriceDropNotification) {
            viewModelScope.launch {
              priceDropNotificationRepository.markAsOpened(detail.id, initialCategoryId, initialSubcategoryId)
            }
          }
          // The result is shown once and the status is then blanked, so a later onStart does not
          // show it again.
          if (reservationModel.status == "ok" || reservationModel.status == "ko") {
            view.onEvent(
                AdDetailEvent.ReservationResult(currentDetail!!, reservationModel.status, reservationModel.message))
            reservationModel.status = ""
          }
          val getNoDealFlow = reservationDealDataSource.preferences()
              .getString("payValue", "")
          val idReservation = reservationDealDataSource.preferences()
              .getString("adIdReservation", "")
          // payValue is cleared before the event, so the deal screen opens only once per stored
          // "deal" value; a missing reservation id is sent as an empty string.
          if (!reservationNewFlowCardFeatureFlag.featureFlagRunner.isEnabled(reservationNewFlowCardFeatureFlag) &&
              getNoDealFlow == "deal"
          ) {
            reservationDealDataSource.savePayValue("")
            view.onEvent(AdDetailEvent.ShowReservationDeal(idReservation ?: ""))
          }
          // Refreshes the favourite state from storage on every successful load, overriding any
          // earlier value.
          viewModelScope.launch {
            favoriteStateMutable.value = isFavoriteUseCase(adId.toString())
          }
          val loadedDetail = currentDetail!!
          val loadedFinancing = loadedDetail.financing
          val lender = loadedFinancing?.lender ?: ""
          val dealType = loadedDetail.dealType
          // At most one offer event is sent, because the three cases are checked in order. For
          // example, lender "santander", financeable, NoDeal, with the calculator flag off, falls
          // through to the third case, and that case still needs showSantanderOffer.
          val adIsSanDeal = lender == "santander-pri" &&
              dealType is DealType.Deal
          if (adIsSanDeal) {
            viewModelScope.launch {
              // Uses 0 when no amount was stored.
              val amount = reservationDealDataSource.preferences()
                  .getInt("amount", 0)
              val termsAndCondition = termsConditionsFeeUseCase(loadedDetail.id, amount)
              view.onEvent(AdDetailEvent.ShowDealReservation(loadedDetail, termsAndCondition))
            }
          } else {
            val adIsNoDeal =
                lender == "santander" &&
                    loadedFinancing != null &&
                    loadedFinancing.isFinanceable &&
                    dealType is DealType.NoDeal &&
                    calculatorProFeatureFlag.featureFlagRunner.isEnabled(calculatorProFeatureFlag)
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
                          calculatorIconFeatureFlag.featureFlagRunner.isEnabled(calculatorIconFeatureFlag)))
                }
              }
            }
          }
          val expertDetail = currentDetail!!
          // This check is independent of the offer cases above, so the expert opinion can appear
          // alongside an offer.
          val isTechnicalDemoCar =
            expertOpinionFeatureFlag.featureFlagRunner.isEnabled(expertOpinionFeatureFlag) &&
                expertDetail.offerType == "nuevo"
          if (isTechnicalDemoCar) {
            viewModelScope.launch {
              val result = expertOpinionUseCase(expertDetail.id)
              view.onEvent(AdDetailEvent.ShowExpertOpinion(expertDetail, result))
            }
          }
        }
        .doOnError(LoadDetailErrorConsumer)
        .onErrorReturnItem(
            if (initialModel == null) DetailState.Idle
            else DetailState.Outcome.OutcomeError(initialModel))
        .toObservable()
        .observeOn(mainScheduler)
        .startWithItem(
            if (initialModel == null) DetailState.Dismissed
            else DetailState.Outcome.OutcomeLoading(initialModel))
        .subscribe(
            view::render,
            RethrowErrorConsumer)
        .addTo(disposables)
  }

  /** The tag of the screen showing the detail, sent with its tracking; empty while it is away. */
  val screenTag = MutableStateFlow("")

  /** Times the video being watched; the view cancels it when it stops. */
  var videoTimer: Job = Job()

  /** Whether the detail is the screen in front. */
  val isScreenResumed = MutableStateFlow(false)

  /** The "tell me if the price drops" prompt under the price. */
  val dropPriceState = MutableStateFlow(DropPriceState.Idle)

  /** Saves the ad as a favourite, whose price drops the user is then told about. */
  fun onLetMeKnownDropPriceClick() {
    // Passing false makes a successful save set isFavorite to true; the favourite state is
    // rendered straight away, before the save finishes.
    addFavorite(false)
    dropPriceState.value = DropPriceState.Subscribed
    view.render(DetailState.Favorite(true))
  }

  fun onDropPriceSuccessDismissed() {
    dropPriceState.value = DropPriceState.Dismissed
  }

  fun onGalleryImageClick(position: Int) {
    // The gallery opens with the loaded detail's images, starting at position.
    currentDetail?.let { view.onEvent(AdDetailEvent.OpenGallery(position, it.images)) }
  }

  fun onVideoClick(detail: GalleryViewState) {
    detail.video?.let { view.onEvent(AdDetailEvent.OpenVideo(it.url)) }
  }

  fun onReservationClick(detail: GalleryViewState) {
    // Uses the loaded detail rather than the gallery state, and does nothing before the load.
    currentDetail?.let { view.onEvent(AdDetailEvent.ShowReservation(it, null, null)) }
  }

  // False before the load and when reservable is null.
  fun isReservable(): Boolean = currentDetail?.reservable == true

  /** Saves or removes the favourite the user confirmed. */
  fun saveFavorite(isFavorite: Boolean) = addFavorite(isFavorite)

  fun showFavoriteSearchMessage() = view.onEvent(AdDetailEvent.ShowSuccess(R.string.message_favorite_search))

  fun onSaveSearchPromptDismissed() = Unit

  /** Saves the search the ad was found with as an alert of new ads. */
  fun saveSearch() {
    // The success or error message is shown on mainScheduler.
    createAlertInteractor.create()
        .observeOn(mainScheduler)
        .subscribe(
            { view.onEvent(AdDetailEvent.ShowSuccess(R.string.save_search_subtitle)) },
            { view.onEvent(AdDetailEvent.ShowError(R.string.save_search_error)) })
        .addTo(disposables)
  }

  /** The permission to notify about the saved search was answered. */
  fun onCreateAlertPermissionResult(isGranted: Boolean) {
    // A refusal shows nothing.
    if (isGranted) view.onEvent(AdDetailEvent.ShowSuccess(R.string.save_search_notifications_on))
  }

  fun onNotificationPermissionResult(isGranted: Boolean) = Unit

  override fun onStop(owner: LifecycleOwner) {
    // clear, rather than dispose, keeps the container usable for the subscriptions added on the
    // next onStart.
    disposables.clear()
    // Only the children are cancelled, so viewModelScope stays active for later launches.
    viewModelScope.coroutineContext.cancelChildren()
  }

  // When the last contacted ad is this one, its stored id is deleted first, so recommendations are
  // loaded once per contact and not on every resume.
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
