/*
 * Shows the seller block of an ad's detail screen, but only for private sellers. onCreate loads
 * the ad detail once, maps it through ToSellerState and renders the result on the main scheduler,
 * starting with the Error state until data arrives. onDestroy disposes the subscription.
 */
package coches.net.detail.screen

import app.detail.GetAdDetailUseCase as AdDetailUseCase
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.plusAssign
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import model.AdDetail
import model.Seller

class PrivateSellerPresenter(
    private val adId: Int,
    private val view: PrivateSellerView,
    private val adDetailUseCase: AdDetailUseCase,
    private val main: Scheduler,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // A failed load is rendered as Hidden, the same way as a professional seller.
        disposables += adDetailUseCase
            .getAdDetail(adId.toString(), false)
            .map(ToSellerState)
            .onErrorReturnItem(SellerState.Hidden)
            .toObservable()
            .observeOn(main)
            .startWithItem(SellerState.Error)
            .subscribe({ view.render(it) }, RethrowOnError)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    /**
     * A private seller becomes Visible with its name and type; a missing contact or phone gives an
     * empty phone string.
     */
    private object ToSellerState : Function<AdDetail, SellerState> {
        override fun apply(adDetail: AdDetail): SellerState = when (adDetail.seller) {
            is Seller.Private -> SellerState.Visible(
                name = adDetail.seller.name,
                phone = adDetail.contact?.phone.orEmpty(),
                sellerType = adDetail.seller.type
            )
            is Seller.Professional -> SellerState.Hidden
        }
    }

    /**
     * Rethrows any error that reaches the subscriber; errors from the load itself do not reach it,
     * since they are already mapped to Hidden.
     */
    object RethrowOnError : Consumer<Throwable> {
        override fun accept(error: Throwable) = throw error
    }
}
