package coches.net.stock.screen

import addetail.AdDetailArgs
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import dealer.DealerInfo
import navigation.StockNavigator
import professionalview.ProfessionalStockShopsView
import tracking.StockTracker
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

    override fun onCreate(owner: LifecycleOwner) {
        // Loads the dealer info and renders each mapped state.
        disposables.add(
            getDealerInfoUseCase.execute(contractId).map(ShopsStateMapper)
                .startWith(ShopsState.Empty)
                .distinctUntilChanged()
                .observeOn(main)
                .onErrorReturnItem(ShopsState.Loading)
                .subscribe(view::render, ShopsErrorRethrower, Functions.EMPTY_ACTION)
        )
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    private object ShopsStateMapper : Function<DealerInfo, ShopsState> {
        override fun apply(dealerInfo: DealerInfo): ShopsState {
            // A null or empty shop list yields Empty. Otherwise there is one Shop per dealer shop,
            // in list order.
            return if (dealerInfo.shops.isNullOrEmpty()) {
                ShopsState.Empty
            } else {
                ShopsState.Loaded(
                    shops = dealerInfo.shops.map {
                        // The address joins street, postal code and city with single spaces. For
                        // example, "Main St 5", "28001" and "Madrid" give "Main St 5 28001
                        // Madrid", and an empty part leaves a doubled space. The whole contact
                        // object goes in as coordinates, and contractId takes each shop's own id,
                        // not the presenter's contractId.
                        ShopsState.Shop(
                            name = it.name,
                            phone = it.phone,
                            address = (it.contact.street + " " + it.contact.postalCode + " " + it.contact.city),
                            city = it.contact.city,
                            coordinates = it.contact,
                            contractId = it.id
                        )
                    }
                )
            }
        }
    }

    /**
     * Rethrows the received Throwable unchanged.
     */
    private object ShopsErrorRethrower : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            throw it
        }
    }
}
