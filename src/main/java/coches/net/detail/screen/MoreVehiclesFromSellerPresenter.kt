/*
 * Builds the "more vehicles from this seller" carousel for one ad. It loads the ad detail, fetches
 * the dealer info of its professional seller and turns that into a MoreVehiclesState for the view.
 * onCreate sets up three subscriptions that share one cached dealer-info source: rendering the
 * state, opening the dealer on refreshSubject, and tracking clicks on pageIndexSubject.
 * onItemClick feeds the tracking stream and opens the picked ad, and onDestroy disposes all three
 * subscriptions.
 */
package coches.net.detail.screen

import views.MoreVehiclesView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tracking.Tracker
import ads.AdData as AdDetailArgs
import navigation.Navigator
import app.detail.GetAdDetailUseCase as AdDetailUseCase
import usecase.GetDealerInfoUseCase
import model.Seller
import formatting.formatPrice
import mileage.formatKm

class MoreVehiclesFromSellerPresenter(
    private val adId: Int,
    private val view: MoreVehiclesView,
    private val resourceProvider: AdDetailArgs?,
    private val adDetailUseCase: AdDetailUseCase,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val navigator: Navigator,
    private val tracker: Tracker,
    private val main: Scheduler,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()
    val refreshSubject: PublishSubject<Unit> = PublishSubject.create()
    val pageIndexSubject: PublishSubject<Int> = PublishSubject.create()

    override fun onCreate(owner: LifecycleOwner) {
        // cache() makes the ad and dealer requests run only once and replays the result to all
        // three subscribers below. A seller that is not professional fails the chain with an
        // error.
        val cachedDealerInfo = adDetailUseCase
            .getAdDetail(adId.toString(), false)
            .flatMap { adDetail ->
                when (val seller = adDetail.seller) {
                    is Seller.Professional -> getDealerInfoUseCase.execute(seller.dealerId)
                    else -> error("Seller should be professional")
                }
            }
            .cache()

        // Example: a dealer with 10 ads, including this one, leaves 9 after the filter and 8 after
        // take, while count still shows dealerInfo.total. Any failure becomes Empty, and Error is
        // rendered first, before any result arrives.
        val screenState = cachedDealerInfo
            .map { dealerInfo ->
                // Other ads of the same dealer, without the ad being shown
                val items = dealerInfo.ads
                    .filter { item -> item.id != adId.toString() }
                    .take(8)
                    .map { item ->
                        MoreVehiclesState.Item(
                            adId = item.id.toInt(),
                            imageUrl = item.photos.firstOrNull(),
                            price = formatPrice(item.price.amount),
                            title = item.title,
                            km = formatKm(item.km),
                            year = item.year.toString(),
                            dealerId = item.seller?.id
                        )
                    }

                // Empty also covers a dealer whose only ad is the one being shown.
                if (items.isEmpty()) {
                    MoreVehiclesState.Empty
                } else {
                    MoreVehiclesState.Loaded(
                        count = dealerInfo.total,
                        items = items,
                        sellerName = dealerInfo.name
                    )
                }
            }
            .onErrorReturnItem(MoreVehiclesState.Empty)
            .toObservable()
            .observeOn(main)
            .startWithItem(MoreVehiclesState.Error)

        disposables += screenState.subscribeBy(
            onNext = { state ->
                view.render(state)
            },
            onError = { exception -> throw exception }
        )

        // withLatestFrom drops refresh events that arrive before the dealer info has loaded; after
        // that, each event opens the dealer.
        disposables += refreshSubject
            .withLatestFrom(cachedDealerInfo.toObservable())
            .subscribe(
                { (_, dealerInfo) -> navigator.openDealer(dealerInfo) },
                { error -> }
            )

        // The same rule applies here: clicks made before the dealer info has loaded are not
        // tracked.
        disposables += pageIndexSubject
            .withLatestFrom(cachedDealerInfo.toObservable())
            .subscribe(
                { (pageIndex, dealerInfo) -> tracker.trackVehicleClick(pageIndex, dealerInfo) },
                { error -> }
            )
    }

    /** The user picked the ad at [pageIndex] of the carousel: tracked, and its detail opened. */
    fun onItemClick(pageIndex: Int, itemAdId: String) {
        // The page index is emitted before navigating, so the click is passed to the tracking
        // stream before the detail screen opens.
        pageIndexSubject.onNext(pageIndex)
        navigator.openAdDetail(itemAdId)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A disposed CompositeDisposable also disposes anything added to it later, so calling
        // onCreate again on this instance would not resubscribe.
        disposables.dispose()
    }
}
