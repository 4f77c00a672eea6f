/*
 * Drives a gallery screen for one ad from a single shared load of the ad detail paired with its
 * favorite flag. In onCreate the load is published once and fanned out to three subscriptions. One
 * renders the seller state. One turns positions pushed into paramsSubject into gallery navigation
 * with the ad's images. One turns favoriteSubject emissions into a tracked phone contact.
 * onDestroy disposes them together.
 */
package coches.net.detail

import ab.OriginView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import b9.LoadShareInteractor
import b9.RequestPhoneContactInteractor
import bc.AdDetailInteractor
import db.ContactTracker
import e9.Tracker
import f9.AdDetail
import fb.ContactNavigator
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import ma.AdDetailArgs
import timber.log.Timber
import wb.GalleryView
import wc.AddFavoriteUseCase
import wc.RemoveFavoriteUseCase
import y8.Navigator

class GalleryAdPresenter(
    private val adId: Int,
    private val view: GalleryView,
    private val dealer: AdDetailArgs?,
    private val getAdDetailWithFavoriteInteractor: AdDetailInteractor,
    private val requestPhoneContact: RequestPhoneContactInteractor,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val loadShareInteractor: LoadShareInteractor,
    private val adDetailNavigator: Navigator,
    private val tracker: Tracker,
    private val contactTracker: ContactTracker,
    private val navigator: ContactNavigator,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds every subscription made in onCreate. Once disposed, it disposes anything added later
     * at once, so a second onCreate on this instance would leave nothing running.
     */
    private val disposables = CompositeDisposable()

    val paramsSubject: PublishSubject<Int> = PublishSubject.create()
    val favoriteSubject: PublishSubject<Any> = PublishSubject.create()

    override fun onCreate(owner: LifecycleOwner) {
        tracker.trackGalleryScreen()
        disposables.run {

            // Shared by all flows below; connected once every subscriber is in place
            val adDetailObservable =
                getAdDetailWithFavoriteInteractor.load(adId.toString())
                    .publish()

            // Loading is prepended at subscribe time, ahead of any load result. A failed load
            // becomes one Error item and then completes, so load failures never reach
            // ErrorRethrower.
            this += adDetailObservable
                .map(FavoriteStateMapper())
                .onErrorReturnItem(SellerState.Error)
                .observeOn(main)
                .startWithItem(SellerState.Loading)
                .subscribe(view::render, ErrorRethrower())

            // withLatestFrom drops any position pushed before the ad detail has emitted, so taps
            // during loading open nothing; the favorite flag is ignored here.
            this += paramsSubject
                .withLatestFrom(
                    adDetailObservable,
                    BiFunction { position: Int, (adDetail, _): Pair<AdDetail, Boolean> ->
                        position to adDetail.images
                    }
                )
                .observeOn(main)
                .subscribe({ (position, images) ->
                    adDetailNavigator.openGallery(position, images)
                }, AdDetailErrorLogger())

            // Emission values are ignored; each one starts a phone request for the loaded ad.
            // flatMap lets overlapping requests run together, and any error ends this
            // subscription, after which later emissions do nothing.
            this += favoriteSubject
                .withLatestFrom(
                    adDetailObservable,
                    BiFunction { _: Any, adDetailWithFavorite: Pair<AdDetail, Boolean> -> adDetailWithFavorite }
                )
                .flatMap { (adDetail, isFavorite) ->
                    requestPhoneContact.requestPhone(OriginView.Origin(dealer?.originViewId), adDetail.id)
                        .toObservable()
                        .map { phoneResult -> Triple(adDetail, isFavorite, phoneResult) }
                }
                .observeOn(main)
                .subscribe({ (adDetail, isFavorite, phoneResult) ->
                    if (!navigator.callPhone(phoneResult))
                        view.render(
                            SellerState.Contact(phoneResult, adDetail.images, isFavorite)
                        )
                    val origin = OriginView.Origin(dealer?.originViewId)
                    val adIdText = adId.toString()
                    contactTracker.trackPhoneContact(origin, adIdText)
                }, PhoneFlowErrorLogger())

            // Connecting starts the single load; doing it last means none of the three subscribers
            // misses its first item.
            add(adDetailObservable.connect())
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    /**
     * Builds the first Contact state with no phone result yet, keeping the images and favorite
     * flag.
     */
    private class FavoriteStateMapper : Function<Pair<AdDetail, Boolean>, SellerState> {
        override fun apply(t: Pair<AdDetail, Boolean>): SellerState {
            val (adDetail, isFavorite) = t
            return SellerState.Contact(null, adDetail.images, isFavorite)
        }
    }

    private class PhoneFlowErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
        }
    }

    private class ErrorRethrower : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            throw error
        }
    }

    private class AdDetailErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
        }
    }
}
