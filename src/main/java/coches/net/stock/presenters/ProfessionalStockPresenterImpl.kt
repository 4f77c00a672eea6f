/*
 * Presenter for a dealer's stock list. onStart combines the dealer's details with the ad list into
 * AdListState values, renders them on main and tracks the first loaded result once. User actions
 * each start a one-off subscription: loading more ads, refreshing, requesting the phone, changing
 * favorites and opening the website. Every subscription goes into one CompositeDisposable, which
 * onStop clears. Loading therefore has to start again in onStart after each stop.
 */
package coches.net.stock.presenters

import android.content.res.Resources
import androidx.lifecycle.LifecycleOwner
import addetail.AdDetailArgs
import adlist.ForceUpdateAdListInteractor
import adlist.LoadAdListInteractor
import adlist.LoadMoreAdsInteractor
import adloading.AdsLoadException
import contacttracking.ContactTracker
import dealerinfo.GetDealerInfoUseCase
import dealerstock.ProfessionalStockNavigator
import dealerstock.ProfessionalStockRequest
import errortracking.ErrorEvent
import errortracking.ErrorType
import favorites.AddFavoriteUseCase
import favorites.RemoveFavoriteUseCase
import format.ListFormatter
import intents.IntentHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.ArrayList
import logging.Logger
import motos.net.R
import origin.OriginView
import phonecontact.RequestPhoneContactDealerInteractor
import session.NotLoggedException
import stockads.StockAds
import stockitem.ProfessionalStockItem
import stocktracking.AdsViewedEvent
import stocktracking.ContractViewedEvent
import stocktracking.ProfessionalViewedEvent
import stocktracking.StockTracker

class ProfessionalStockPresenterImpl(private val contractId: String,
                                     private val ui: WelneBexPresenter.WelneBexView,

                                     private val loadAdListInteractor: LoadAdListInteractor,
                                     private val forceUpdateAdListInteractor: ForceUpdateAdListInteractor,
                                     private val addFavoriteInteractor: AddFavoriteUseCase,
                                     private val removeFavoriteInteractor: RemoveFavoriteUseCase,
                                     private val navigator: ProfessionalStockNavigator,
                                     private val requestPhoneContactDealerInteractor: RequestPhoneContactDealerInteractor,
                                     private val stockTracker: StockTracker,
                                     private val main: Scheduler,
                                     private val getDealerInfoUseCase: GetDealerInfoUseCase,
                                     private val intentHelper: IntentHelper,
                                     private val resources: Resources,
                                     private val contactTracker : ContactTracker,
                                     private val loadMoreAdsInteractor: LoadMoreAdsInteractor) : WelneBexPresenter {

    private val disposables = CompositeDisposable()

    override fun loadMoreAds() {
        // Only the first request value is used. If the request completes without a value,
        // firstOrError fails with a non-AdsLoadException, so loading is not hidden.
        val disposable = ProfessionalStockRequest(contractId).observe()
                .firstOrError()
                .flatMap(loadMoreAdsInteractor::loadMore)
                .observeOn(main)
                .subscribe(
                        { result -> ui.setHasMore(result.ads.size >= 18) },
                        { error ->
                            if (error is AdsLoadException) ui.hideLoading()
                        }
                )
        disposables += disposable
    }

    /**
     * hideLoading runs when forceUpdate yields a value or fails. If the request or the update
     * completes empty, loading stays visible.
     */
    override fun forceUpdateAds() {
        val disposable = ProfessionalStockRequest(contractId).observe()
            .firstElement()
            .flatMap { search -> forceUpdateAdListInteractor.repository.forceUpdate(search) }
            .observeOn(main)
            .subscribe(
                { ui.hideLoading() },
                { error ->
                    ErrorLogger(error)
                    ui.hideLoading()
                }
            )
        disposables += disposable
    }

    override fun onShowPhoneClicked() {
        phoneRequest(OriginView.ShowPhone)
    }

    override fun onCallClicked() {
        phoneRequest(OriginView.Call)
    }

    /**
     * Shared by both phone buttons; only the origin passed to tracking differs.
     */
    fun phoneRequest(origin: OriginView) {
        val disposable = requestPhoneContactDealerInteractor.requestPhone(contractId)
                .observeOn(main)
                .subscribe({ phone ->
                    if (!navigator.openDialer(phone)) {
                        ui.showPhone(phone)
                    }
                    contactTracker.trackPhoneContact(origin, "")
                },
                   PhoneContactErrorLogger)
        disposables += disposable
    }

    override fun onAdsViewed(adsViewed: ArrayList<Boolean>) {
        stockTracker.eventTracker.track(AdsViewedEvent(adsViewed))
    }

    override fun navigateToAd(position: Int, args: AdDetailArgs?) {
        navigator.openAd(position, args, contractId)
    }

    override fun addFavorite(adId: String, args: AdDetailArgs?) {
        // With null args, null items are passed to the add call.
        val disposable = addFavoriteInteractor.add(adId, args?.items)
                .observeOn(main)
                .subscribe(
                        { ui.onFavoriteAdded(adId) },
                        { error ->
                            if (error is NotLoggedException) navigator.openLogin()
                            else ui.showAddFavoriteError()
                        }
                )
        disposables += disposable
    }

    override fun removeFavorite(adId: String) {
        val disposable = removeFavoriteInteractor.remove(adId)
                .observeOn(main)
                .subscribe(
                        { ui.onFavoriteRemoved(adId) },
                        { ui.showRemoveFavoriteError() }
                )

        disposables += disposable
    }

    override fun openWebsite(web: String) {
        navigator.openWebsite(web)
        // The contract view is tracked after navigation is requested, whatever the navigator does.
        stockTracker.eventTracker.track(ContractViewedEvent(contractId))
    }

    /**
     * Nothing is loaded here; all screen loading starts in onStart, so it runs again after each
     * stop.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * Wraps the latest dealer item and stock page together as a Loaded state for combineLatest.
     */
    object DealerStockCombiner : BiFunction<ProfessionalStockItem, StockAds, AdListState> {
        override fun apply(dealerInfo: ProfessionalStockItem, stock: StockAds): AdListState {
            return AdListState.Loaded(dealerInfo, stock)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        val dealerInfo = getDealerInfoUseCase
            .execute(contractId)
            .map { dealerInfo ->
                val phone = dealerInfo.phone
                val note = dealerInfo.note
                val location = dealerInfo.location
                ProfessionalStockItem(
                    dealerInfo.name,
                    dealerInfo.logo,
                    location.province,
                    "${location.street} ${location.zipCode} ${location.city}",
                    ListFormatter.join(dealerInfo.badges),
                    note != null,
                    note.orEmpty(),
                    if (phone == null) {
                        null
                    } else {
                        if (intentHelper.canCall()){
                            resources.getString(R.string.call)
                        }else{
                            resources.getString(R.string.show_phone)
                        }
                    },
                    phone.orEmpty(),
                    location.coordinates
                )
            }
            .toObservable()

        // switchMap drops an in-flight ad load whenever the request emits again, so only the
        // latest request's ads are combined.
        val stockAds = ProfessionalStockRequest(contractId)
            .observe()
            .switchMap(loadAdListInteractor::load)

        // combineLatest emits nothing until both the dealer item and the first ad page have
        // arrived. After that it emits again whenever either one changes.
        val model = Observable.combineLatest(dealerInfo, stockAds, DealerStockCombiner)
            .cast(AdListState::class.java)
            .startWithItem(AdListState.Initial)
            .publish()

        // Tracks the professional view once, on the first Loaded state. Later reloads do not track
        // it again.
        disposables += model
            .ofType(AdListState.Loaded::class.java)
            .firstElement()
            .subscribeBy(onError = ErrorLogger, onSuccess = {
                stockTracker.eventTracker.track(
                    ProfessionalViewedEvent(it.stock.total, it.dealerInfo.name, it.dealerInfo.province)
                )
            })

        // An upstream error ends the shared stream. The UI then hides loading and tracks a network
        // error, and renders nothing more until the next onStart.
        disposables += model
            .observeOn(main)
            .subscribeBy(onError = {
                it.printStackTrace()
                ui.hideLoading()
                stockTracker.eventTracker.track(ErrorEvent(ErrorType.NETWORK))
            }, onNext = { state ->
                ui.render(state)
            })

        // connect must come after both subscribers are attached, or they would miss Initial and
        // early states. Its disposable is kept so onStop also cuts the shared upstream.
        disposables += model.connect()
    }

    /**
     * A Kotlin function type, so it can be passed as onError to subscribeBy and also called
     * directly, as in forceUpdateAds.
     */
    object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            it.printStackTrace()
            Logger.error(it, "error")
        }
    }


    object PhoneContactErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logger.error(e, "Phone contact in Stock Error")
        }
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    /**
     * Clearing also cancels pending phone, favorite and paging requests. The CompositeDisposable
     * stays usable, so onStart can add new subscriptions.
     */
    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {}
}
