/*
 * Loads one contract's dealer info at creation and shows its shops. The view gets Loading first,
 * then one Shop per entry, or Empty when there are no shops or the load fails. Each Shop carries
 * the shop's name, a one-line address, its city, the raw address as coordinates and the shop's own
 * id. The subscription is disposed in onDestroy.
 */
package coches.net.stock.screen

import ads.AdData as AdDetailArgs
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import dealer.DealerInfo
import navigation.Navigator as StockNavigator
import presentation.ProfessionalStockShopsView
import app.analytics.events.AdListTracker as StockTracker
import usecase.GetDealerInfoUseCase

internal class ProfessionalStockShopsPresenter(
    private val contractId: String,
    private val view: ProfessionalStockShopsView,
    private val shopFilter: AdDetailArgs?,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val navigator: StockNavigator,
    private val main: Scheduler,
    private val tracker: StockTracker
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * Subscribing here emits Loading at once on the calling thread; the mapped result is delivered
     * later on the main scheduler.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Loads the dealer info and renders each mapped state.
        disposables.add(
            getDealerInfoUseCase.execute(contractId).map(ShopsStateMapper)
                .onErrorReturnItem(ShopsState.Empty)
                .toObservable()
                .observeOn(main)
                .startWithItem(ShopsState.Loading)
                .subscribe(view::setState, ShopsErrorRethrower, Functions.EMPTY_ACTION)
        )
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposing here stops any pending load from calling view::setState after the owner is
        // destroyed.
        disposables.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    private object ShopsStateMapper : Function<DealerInfo, ShopsState> {
        override fun apply(dealerInfo: DealerInfo): ShopsState {
            // A null list and an empty list both give Empty, the same state an error produces. In
            // these cases the view shows no shops rather than an error.
            return if (dealerInfo.shops.isNullOrEmpty()) {
                ShopsState.Empty
            } else {
                // Shops keep their list order. When a shop has no address, city and coordinates
                // are null, but the address string still holds its two separator spaces, so it is
                // "  ".
                ShopsState.Loaded(
                    shops = dealerInfo.shops.map {
                        // The address joins street, postal code and city with single spaces. For
                        // example, "Main St 5", "28001" and "Madrid" give "Main St 5 28001
                        // Madrid", and an empty part leaves a doubled space. The whole address
                        // object goes in as coordinates, and contractId takes each shop's own id,
                        // not the presenter's contractId.
                        ShopsState.Shop(
                            name = it.name,
                            address = (it.address?.street.orEmpty() + " " + it.address?.postalCode.orEmpty() + " " + it.address?.city.orEmpty()),
                            city = it.address?.city,
                            coordinates = it.address,
                            contractId = it.id
                        )
                    }
                )
            }
        }
    }

    private object ShopsErrorRethrower : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Errors that reach the subscriber are thrown again; load failures do not arrive here,
            // as they became Empty.
            throw error
        }
    }
}
