/*
 * Driven by the activity in the order attachView, load, onProductSelected and stop. load fetches
 * the user id, the backend's visibility products for the ad and the Play details for their store
 * ids, then shows the products or the unavailable state. onProductSelected runs the agent's
 * purchase, maps billing failures to PaymentError and shows completion or a payment error, except
 * when the user cancelled. Every subscription goes into one CompositeDisposable, which stop clears
 * along with the activity.
 */
package app.purchase

import app.payment.PaymentError
import app.products.ProductItem
import app.products.ProductsApi
import auth.session.CategoryRepository
import com.android.billingclient.api.BillingClient
import com.fenlelia.motor.products.VisibilityProductsActivity
import com.fenlelia.motor.products.agent.InAppPaymentsAgent
import events.EventDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Lists the visibility products the backend offers for an ad, as Play sells them, and buys the one
 * the user picks. The purchase ends with the order sent to the backend; if Play does not charge,
 * nothing is bought.
 */
class VisibilityProductsPresenter(
    private val productsApi: ProductsApi,
    private val sessionRepository: CategoryRepository,
    private val agentFactory: (VisibilityProductsActivity) -> InAppPaymentsAgent,
    val eventDispatcher: EventDispatcher,
) : VisibilityProductsContract {

    var activity: VisibilityProductsActivity? = null
        private set
    /**
     * A new agent is made by the factory for each attached activity; until then it is null and
     * load and onProductSelected return early.
     */
    private var agent: InAppPaymentsAgent? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: VisibilityProductsActivity) {
        activity = view
        agent = agentFactory(view)
    }

    override fun load(adId: String) {
        val agent = agent ?: return
        activity?.showLoading()
        // An empty backend list skips the Play query and ends in the unavailable state. Fetching
        // runs on the io scheduler, and results arrive on the main thread.
        disposables.add(
            sessionRepository.getUserId().toSingle()
                .flatMap { userId -> productsApi.fetchProducts(adId = adId, userId = userId, isVisibilityProduct = true) }
                .flatMap { products ->
                    if (products.isEmpty()) Single.just(emptyList())
                    else agent.queryProductDetails(products.map { it.storeProductId })
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    if (items.isEmpty()) activity?.showProductsUnavailable() else activity?.showProducts(items)
                }, { error ->
                    Timber.e(error, "Error loading products")
                    // Any load error shows the same unavailable state as an empty list.
                    activity?.showProductsUnavailable()
                })
        )
    }

    override fun onProductSelected(adId: String, product: ProductItem) {
        val agent = agent ?: return
        // The first emission of the purchase stream is the result. Errors go through
        // toPaymentError before they reach the subscriber, so a cancel can be told apart.
        disposables.add(
            agent.buyProduct(product, adId)
                .firstOrError()
                .onErrorResumeNext { Single.error(it.toPaymentError()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ activity?.showPurchaseCompleted(product) }, { error ->
                    Timber.e(error, "Payment error")
                    // USER_CANCELED becomes Cancelled and shows nothing; Retry, Failed and any
                    // unmapped throwable show the payment error.
                    when (error) {
                        is PaymentError.Purchase.Cancelled -> Unit
                        else -> showPaymentError()
                    }
                })
        )
    }

    fun showPaymentError() {
        activity?.showPaymentError()
    }

    /** The action of the confirmation or error content: closes the screen. */
    override fun onActionClicked() {
        activity?.finish()
    }

    override fun stop() {
        disposables.clear()
        // Nulling the activity makes late results, already queued on the main thread, fall on the
        // safe calls and do nothing.
        activity = null
    }

    private fun Throwable.toPaymentError(): Throwable {
        // Only a BillingException that carries a result is mapped; any other throwable, or one
        // without a result, passes through unchanged.
        val code = (this as? billing.BillingClientWrapper.BillingException)?.result?.responseCode ?: return this
        return when (code) {
            // For example, USER_CANCELED becomes Cancelled; SERVICE_UNAVAILABLE or
            // SERVICE_DISCONNECTED becomes Retry with this throwable's message; any other code
            // becomes Failed.
            BillingClient.BillingResponseCode.USER_CANCELED -> PaymentError.Purchase.Cancelled()
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> PaymentError.Purchase.Retry(message)
            else -> PaymentError.Purchase.Failed(message)
        }
    }
}
