/*
 * Loads the dealer's details for contractId when the lifecycle owner is created, turns them into a
 * Content state with contact actions, and hands every state to the view on the main scheduler. The
 * view first gets Initial, then either Content or, if the load fails, Error. The single
 * subscription is kept in a CompositeDisposable that onDestroy clears.
 */
package coches.net.stock.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.leads.ContactTracker
import dealer.DealerAddress
import usecase.GetDealerInfoUseCase
import dealerstock.ProfessionalStockInformationState
import dealerstock.ProfessionalStockInformationView
import navigation.Navigator as ProfessionalStockNavigator
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import app.analytics.events.AdListTracker as StockTracker

class ProfessionalStockInformationPresenter(
    private val main: Scheduler,
    private val contractId: String,
    private val view: ProfessionalStockInformationView,
    private val dealerInfoUseCase: GetDealerInfoUseCase,
    private val navigator: ProfessionalStockNavigator,
    private val stockTracker: StockTracker,
    private val contactTracker: ContactTracker,
) : DefaultLifecycleObserver {
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        val disposable = dealerInfoUseCase.execute(contractId)
            .map<ProfessionalStockInformationState> { dealerInfo ->
                val location = dealerInfo.address ?: DealerAddress()
                // Each null part becomes an empty string while the spaces stay, so street null,
                // postal code 08001 and city Girona give " 08001 Girona".
                val address = location.let { location ->
                    "${location.street.orEmpty()} ${location.postalCode.orEmpty()} ${location.city.orEmpty()}"
                }
                // The displayed phone falls back to an empty string, but the Call action below
                // checks the raw phone field, so an empty phone string still adds Call.
                val phone = dealerInfo.phone.orEmpty()
                ProfessionalStockInformationState.Content(
                    location.province,
                    dealerInfo.name,
                    address,
                    dealerInfo.location,
                    phone,
                    buildList {
                        val dealerId = dealerInfo.id
                        // Actions are added in the order Call, Email, Website, Map.
                        if (dealerInfo.phone != null) {
                            add(ProfessionalStockInformationState.Action.Call(dealerId))
                        }
                        // Email needs a non-empty value, while phone, website and location only
                        // need to be non-null.
                        if (!dealerInfo.contactDetail.email.isNullOrEmpty()) {
                            add(ProfessionalStockInformationState.Action.Email(dealerId))
                        }
                        if (dealerInfo.website != null) {
                            add(ProfessionalStockInformationState.Action.Website(dealerId))
                        }
                        if (dealerInfo.location != null) {
                            add(ProfessionalStockInformationState.Action.Map(dealerId))
                        }
                    }
                )
            }
            .onErrorReturnItem(ProfessionalStockInformationState.Error)
            .toObservable()
            .observeOn(main)
            .startWithItem(ProfessionalStockInformationState.Initial)
            .subscribe({ view.render(it) }, ErrorRethrower)
        // startWithItem comes after observeOn, so Initial is rendered at once on the thread that
        // runs onCreate, before the load result reaches main.
        disposables.add(disposable)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    /**
     * Throws any error that reaches the subscriber instead of ignoring it. Load failures never get
     * here because onErrorReturnItem has already turned them into Error.
     */
    object ErrorRethrower : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            throw error
        }
    }
}
