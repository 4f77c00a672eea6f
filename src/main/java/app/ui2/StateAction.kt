/*
 * Handles results for two flows, chosen by kind. Kind 0 reacts to a filter route action by running
 * a DependencyInjector step with the text and ad data, or shows an error. Any other kind takes a
 * payment throwable and logs it, then ignores retries, tracks cancellations with text as the
 * message, and shows a payment error for everything else.
 */
package app.ui2

import app.addata.AdData
import app.filter.ui2.FilterRouteAction
import app.logging.DebugLog
import app.payment.PaymentError
import app.productmodel.ProductItem
import app.purchase.VisibilityProductsPresenter
import app.purchaseevents.PurchaseErrorEvent

// Result handlers for the ad action flow and for payments; kind selects which one runs.
class StateAction(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any,
    private val text: String,
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val nav = owner as MapLocationTarget
                // Any other action, including null, makes the owner's view show an error.
                if (arg is FilterRouteAction.ShowFilterResults) {
                    nav.actionRunner.run(
                        DependencyInjector(nav, text, extra as AdData)
                    )
                } else {
                    nav.view.showError()
                }
            }
            else -> {
                val throwable = arg as Throwable
                DebugLog.error(throwable, "Payment error")
                val presenter = owner as VisibilityProductsPresenter
                if (throwable is PaymentError.Purchase.Retry) {
                    // A retry is logged but neither tracked nor shown to the user.
                    return
                }
                if (throwable is PaymentError.Purchase.Cancelled) {
                    val event = PurchaseErrorEvent(
                        message = text,
                        productItem = extra as ProductItem,
                    )
                    presenter.tracker.track(event)
                } else {
                    // Every other throwable, including ones that are not PaymentError, shows the
                    // payment error.
                    presenter.showPaymentError()
                }
            }
        }
    }
}
