/*
 * Loads one contract's dealer info at creation and renders its services as a list of items, each
 * with an icon chosen from the service id, a title and a description. The view gets
 * SellerServicesUnwrapped first, then either the loaded list or SellerServicesEmpty.
 * SellerServicesEmpty covers both a dealer with no services and any failure to load or map. The
 * subscription lives in a CompositeDisposable that onDestroy disposes.
 */
package coches.net.stock.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import dealer.DealerInfo
import motos.net.R
import coches.net.detail.screen.SellerServicesState
import coches.net.detail.screen.SellerServicesView as ProfessionalStockServicesView
import app.analytics.events.AdListTracker as StockTracker
import usecase.GetDealerInfoUseCase

internal class ProfessionalStockServicesPresenter(
    private val contractId: String,
    private val view: ProfessionalStockServicesView,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val main: Scheduler,
    private val tracker: StockTracker
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * The mapping lambda calls serviceIconStockDrawableRes, a member of this presenter, so unlike
     * a standalone mapper object it keeps a reference to the presenter while the load runs. The
     * first state emitted is SellerServicesUnwrapped, sent on the calling thread at subscribe
     * time.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Loads the dealer info and renders each mapped state.
        disposables.add(
            getDealerInfoUseCase.execute(contractId).map(
                Function<DealerInfo, SellerServicesState> {
                    // Null or empty services map to Empty, the same value that errors are
                    // turned into below.
                    if (it.services.isNullOrEmpty()) {
                        SellerServicesState.SellerServicesEmpty
                    } else {
                        // Builds one item per service, in list order, with the icon chosen from the
                        // service type (its id).
                        SellerServicesState.SellerServicesLoaded(
                            it.services.map { service ->
                                SellerServicesState.SellerServiceItem(
                                    icon = serviceIconStockDrawableRes(service.id),
                                    title = service.name,
                                    description =
                                        service.description
                                )
                            }
                        )
                    }
                }
            )
                .onErrorReturnItem(SellerServicesState.SellerServicesEmpty)
                .toObservable()
                .observeOn(main)
                .startWithItem(SellerServicesState.SellerServicesUnwrapped)
                .subscribe(view::render, ServicesErrorRethrower, Functions.EMPTY_ACTION)
        )
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // After this, nothing more reaches view::render, including a result that arrives late.
        disposables.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Maps a service id to a drawable by exact, case-sensitive string match. Any id not listed,
     * including a different casing such as "Garage", falls back to the generic extra icon. For
     * example, "trial" gives uikit_ic_test and "rental" gives uikit_ic_extra_otros.
     */
    private fun serviceIconStockDrawableRes(type: String): Int {
        return when (type) {
            "garage" -> R.drawable.uikit_ic_garage
            "pickup" -> R.drawable.uikit_ic_costumer
            "parking" -> R.drawable.uikit_ic_parking
            "certification" -> R.drawable.uikit_ic_certificate
            "insurance" -> R.drawable.uikit_ic_calculator
            "trial" -> R.drawable.uikit_ic_test
            "financing" -> R.drawable.uikit_ic_finance
            "replacement" -> R.drawable.uikit_ic_substitute
            "warranty-extension" -> R.drawable.uikit_ic_warranty
            "online-shopping" -> R.drawable.uikit_ic_buy
            "delivery" -> R.drawable.uikit_ic_delivering_car
            "renting" -> R.drawable.uikit_ic_renting
            "exhibition" -> R.drawable.uikit_ic_shop
            else -> R.drawable.uikit_ic_extra_otros
        }
    }

    private object ServicesErrorRethrower : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Errors that reach the subscriber, for example one thrown by view::render, are thrown
            // again here instead of being dropped. Load failures never get this far because they
            // became SellerServicesEmpty.
            throw error
        }
    }
}
