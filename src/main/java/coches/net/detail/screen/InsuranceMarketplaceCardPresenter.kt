package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.ads.yv_2
import e9.Tracker
import hb.YadsFlavor
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import nc.InsuranceMarketplaceCardView
import th.DataLayerFactory
import timber.log.Timber
import y8.AdDetailNavigator
import zb.AdDetailUseCase
import zb.GetAdProductsByIdUseCase

/**
 * Shows the insurance card built from the ad detail and its products, and opens the landing page
 * for clicked urls.
 */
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
    private val urlSubject = PublishSubject.create<String>()

    override fun onCreate(owner: LifecycleOwner) {
        // Cached so the card state and the url clicks share a single load
        val cardState = Single.zip(
            adDetailUseCase(adId.toString(), false),
            getAdProductsByIdUseCase(adId.toString())
        ) { t1, t2 ->
            insuranceMarketplaceCardStateLoadedFactory(t1, t2, flavor)
        }
            .cache()
        // Errors turn into the Error state, and Loading is shown before the shared load completes.
        disposables += cardState
            .onErrorReturnItem(InsuranceMarketplaceCardState.Error)
            .toObservable()
            .observeOn(main)
            .startWithItem(InsuranceMarketplaceCardState.Loading)
            .subscribe(
                { view.showState(it) },
                { throw it })

        // Subscribing to the cached Single here reuses the same load; urls emitted before it
        // succeeds are dropped by withLatestFrom, and a load failure ends this stream and is only
        // logged.
        urlSubject
            .withLatestFrom(cardState.toObservable(), yv_2())
            .subscribe(
                {
                    adDetailNavigator.goToInsuranceMarketplaceLandingPage(it)
                    Timber.w("InsuranceMarketplace url $it")
                },
                { Timber.e(it) }
            )
            .let { disposables += it }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
