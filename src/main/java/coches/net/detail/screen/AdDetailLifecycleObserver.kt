/*
 * Loads one ad's detail when its lifecycle owner is created, maps the seller to a ContactState and
 * renders each state in the view on the main scheduler. The subscription is held in a
 * CompositeDisposable that onDestroy disposes, so no state reaches the view after that.
 */
package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import model.AdDetail
import model.Seller
import app.detail.GetAdDetailUseCase

class AdDetailLifecycleObserver(
  private val adId: Int,
  private val view: AdDetailView,
  private val adDetailUseCase: GetAdDetailUseCase,
  private val main: Scheduler
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  override fun onCreate(owner: LifecycleOwner) {
    // The view gets Loading on subscribe, then one result. A failed load becomes Unavailable
    // before observeOn, so it is rendered instead of reaching ErrorHandler.
    adDetailUseCase.getAdDetail(adId.toString())
      .map(AdDetailMapper)
      .onErrorReturnItem(ContactState.Unavailable)
      .toObservable()
      .observeOn(main)
      .startWithItem(ContactState.Loading)
      .subscribe(view::render, ErrorHandler)
      .addTo(disposables)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
  }

  private object AdDetailMapper : Function<AdDetail, ContactState> {
    /**
     * Only professional sellers give Loaded, and a missing location gives a province of "".
     */
    override fun apply(adDetail: AdDetail): ContactState = when (val seller = adDetail.seller) {
      is Seller.Professional -> ContactState.Loaded(
        name = seller.name,
        province = adDetail.location?.province ?: "",
        image = seller.image()
      )

      is Seller.Private -> ContactState.Unavailable
    }
  }

  private object ErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) = throw error
  }
}
