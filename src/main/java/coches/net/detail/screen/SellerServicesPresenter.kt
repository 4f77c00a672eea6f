/*
 * Loads the ad's detail, requires its seller to be a professional, fetches that dealer's info and
 * turns each dealer service into an icon, title and description row for the view. onCreate builds
 * one reactive chain: the ad detail, then the dealer lookup through flatMap, then a state. Any
 * failure along the way, including a seller that is not professional, ends as the empty state. The
 * view first gets the unwrapped state and then the result on the main scheduler. The subscription
 * is kept in a composite that onDestroy disposes, so nothing is rendered after destruction.
 */
package coches.net.detail.screen

import app.detail.GetAdDetailUseCase as AdDetailUseCase
import usecase.GetDealerInfoUseCase
import tracking.Tracker
import model.AdDetail
import model.Seller
import dealer.DealerInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import motos.net.R
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Scheduler

class SellerServicesPresenter(
    private val sellerAdId: Int,
    private val view: SellerServicesView,
    private val adDetailUseCase: AdDetailUseCase,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val tracker: Tracker,
    private val main: Scheduler,
) : DefaultLifecycleObserver {

    /**
     * Holds the one subscription made in onCreate so onDestroy can cancel it; once disposed, the
     * composite also disposes at once anything added later.
     */
    private val disposables = CompositeDisposable()

    private var initialized = false

    /**
     * The order of the chain matters: onErrorReturnItem sits before observeOn, so an error becomes
     * an ordinary item delivered on main. startWithItem sits after observeOn, so
     * SellerServicesUnwrapped is emitted synchronously on the thread calling onCreate, before the
     * loaded or empty state.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // sellerAdId is passed as its decimal string, for example 123 becomes "123". flatMap
        // starts the dealer lookup only after the ad detail has arrived.
        val sub = adDetailUseCase.getAdDetail(sellerAdId.toString(), false).flatMap { adDetail: AdDetail ->
                val seller = adDetail.seller
                // Any seller other than Seller.Professional makes check throw
                // IllegalStateException with this message. After the check, seller is smart-cast
                // to ProfessionalSeller, which is what lets the next line read seller.id.
                check(seller is Seller.Professional) {
                    "Seller should be professional"
                }
                // RxJava routes any exception thrown inside this lambda, including the failed
                // check, to the error path. onErrorReturnItem then replaces it, so a
                // non-professional seller renders SellerServicesEmpty instead of crashing.
                getDealerInfoUseCase.execute(seller.id)
            }.map { dealerInfo: DealerInfo ->
            if (dealerInfo.services.isEmpty()) {
                // A dealer with no services gets the dedicated empty state, not a loaded state
                // holding an empty list.
                SellerServicesState.SellerServicesEmpty
            } else {
                // Rows keep the order of dealerInfo.services, and duplicates are not removed.
                // Several ids share one icon, for example "home-delivery" and "pickup-delivery"
                // both give uikit_ic_renting_home_delivery, while an id such as "gps" takes the
                // else branch.
                val items = dealerInfo.services
                    .map { sellerServices ->
                        // Icon for each dealer service id; unknown ids get a generic one
                        val drawableRes = when (sellerServices.id) {
                            "renting" -> R.drawable.uikit_ic_renting
                            "full-comprehensive-insurance" -> R.drawable.uikit_ic_renting_full_comprehensive_insurance
                            "insurance-without-excess" -> R.drawable.uikit_ic_renting_full_comprehensive_insurance
                            "road-assistance" -> R.drawable.uikit_ic_renting_road_assistance
                            "home-delivery" -> R.drawable.uikit_ic_renting_home_delivery
                            "pickup-delivery" -> R.drawable.uikit_ic_renting_home_delivery
                            "configurable-conditions" -> R.drawable.uikit_ic_renting_configurable_conditions
                            "trial-period" -> R.drawable.uikit_ic_renting_trial_period
                            "early-cancellation-insurance" -> R.drawable.uikit_ic_renting_early_cancellation_insurance
                            "online" -> R.drawable.uikit_ic_renting_online
                            "replacement" -> R.drawable.uikit_ic_substitute
                            "monthly-subscription" -> R.drawable.uikit_ic_renting_monthly_subscription
                            "unlimited-mileage" -> R.drawable.uikit_ic_renting_unlimited_mileage
                            "replacement-vehicle" -> R.drawable.uikit_ic_renting_replacement_vehicle
                            "inspection-registration-taxes" -> R.drawable.uikit_ic_renting_inpection_registration_taxes
                            "purchase-option" -> R.drawable.uikit_ic_renting_purchase_option
                            "multiple-drivers" -> R.drawable.uikit_ic_renting_multiple_drivers
                            "no-entry-fee" -> R.drawable.uikit_ic_renting_no_entry
                            "driver-care" -> R.drawable.uikit_ic_renting_driver_care
                            "fines-management" -> R.drawable.uikit_ic_renting_fines_management
                            "breakdowns-repairs" -> R.drawable.uikit_ic_renting_breakdown_repairs
                            "flexible-cancellation" -> R.drawable.uikit_ic_renting_flexible_cancellation
                            "vehicle-change" -> R.drawable.uikit_ic_renting_vehicle_change
                            "maintenance" -> R.drawable.uikit_ic_renting_maintenance
                            "professional-advice" -> R.drawable.uikit_ic_renting_professional_advice
                            "vehicle-pre-delivery" -> R.drawable.uikit_ic_renting_vehicle_pre_delivery
                            "tyres" -> R.drawable.uikit_ic_renting_tires
                            "no-commitment" -> R.drawable.uikit_ic_renting_no_commitment
                            "trial" -> R.drawable.uikit_ic_test
                            "exhibition" -> R.drawable.uikit_ic_shop
                            "parking" -> R.drawable.uikit_ic_parking
                            "certification" -> R.drawable.uikit_ic_certificate
                            "pickup" -> R.drawable.uikit_ic_costumer
                            "financing" -> R.drawable.uikit_ic_finance
                            "online-shopping" -> R.drawable.uikit_ic_buy
                            "delivery" -> R.drawable.uikit_ic_delivering_car
                            "garage" -> R.drawable.uikit_ic_garage
                            "insurance" -> R.drawable.uikit_ic_calculator
                            "warranty-extension" -> R.drawable.uikit_ic_warranty
                            else -> R.drawable.uikit_ic_extra_otros
                        }

                        // Only the icon is derived; the service's name and description are passed
                        // through unchanged.
                        SellerServicesState.SellerServiceItem(
                            icon = drawableRes,
                            title = sellerServices.name,
                            description = sellerServices.description,
                        )
                    }

                SellerServicesState.SellerServicesLoaded(items)
            }
        }
            .onErrorReturnItem(SellerServicesState.SellerServicesEmpty)
            .toObservable()
            .observeOn(main)
            .startWithItem(SellerServicesState.SellerServicesUnwrapped)
            .subscribe({ view.render(it) }, { throw it }, Functions.EMPTY_ACTION)

        // The error callback only rethrows; failures of the lookups never reach it because
        // onErrorReturnItem has already turned them into SellerServicesEmpty.
        disposables.add(sub)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels a lookup still in flight so view.render is not called after destruction; the
        // composite stays disposed afterwards.
        disposables.dispose()
    }
}
