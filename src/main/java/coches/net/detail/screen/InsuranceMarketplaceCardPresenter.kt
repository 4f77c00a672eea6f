/*
 * Loads the ad detail and its products together, turns them into an insurance card state for the
 * view, and opens the landing page for clicked urls. onCreate zips both loads into one cached
 * Single and subscribes to it twice. One subscription shows Loading, then the built state or
 * Error, on the main scheduler. The other pairs clicks from onUrlClicked with the loaded state.
 * onDestroy disposes both.
 */
package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.functions.BiFunction
import tracking.Tracker
import flavor.AdType as YadsFlavor
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import events.EventDispatcher as DataLayerFactory
import timber.log.Timber
import navigation.Navigator as AdDetailNavigator
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import zb.GetAdProductsByIdUseCase

internal class InsuranceMarketplaceCardPresenter(
    private val adId: Int,
    private val view: InsuranceMarketplaceCardView,
    private val adDetailUseCase: AdDetailUseCase,
    private val getAdProductsByIdUseCase: GetAdProductsByIdUseCase,
    private val insuranceMarketplaceCardStateLoadedFactory: IInsuranceCardStateLoadedFactory,
    private val flavor: YadsFlavor,
    private val adDetailNavigator: AdDetailNavigator,
    private val dataLayerFactory: DataLayerFactory,
    private val tracker: Tracker,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject does not replay, so a url sent before onCreate subscribes is lost.
     */
    private val urlSubject = PublishSubject.create<String>()

    override fun onCreate(owner: LifecycleOwner) {
        // Cached so the card state and the url clicks share a single load
        val cardState = Single.zip(
            adDetailUseCase.getAdDetail(adId.toString(), false),
            getAdProductsByIdUseCase(adId.toString())
        ) { adDetail, products ->
            insuranceMarketplaceCardStateLoadedFactory(adDetail, products, flavor)
        }
            .cache()
        // A failed load is shown as the Error state rather than ending the stream.
        disposables += cardState
            .onErrorReturnItem(InsuranceMarketplaceCardState.Error)
            .toObservable()
            .observeOn(main)
            .startWithItem(InsuranceMarketplaceCardState.Loading)
            .subscribe(
                { view.showState(it) },
                { throw it })

        // withLatestFrom drops clicks until the card state has loaded, and a failed load ends this
        // stream through the error branch. The navigation runs on the thread that calls
        // onUrlClicked, because no observeOn is applied here.
        urlSubject
            .withLatestFrom(cardState.toObservable(), BiFunction<String, InsuranceMarketplaceCardState, String> { url, _ -> url })
            .subscribe(
                {
                    adDetailNavigator.goToInsuranceMarketplaceLandingPage(it)
                    Timber.w("InsuranceMarketplace url $it")
                },
                { Timber.e(it) }
            )
            .let { disposables += it }
    }

    /** The user opened the insurance's page. */
    fun onUrlClicked(url: String) = urlSubject.onNext(url)

    /**
     * Cancels both the state and the click subscriptions.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
