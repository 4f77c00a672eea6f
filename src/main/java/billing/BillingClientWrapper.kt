package billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Play Billing as Rx streams. The client is made by clientFactory with this wrapper as its
 * purchases listener, and is connected on first use; every purchase update arrives in
 * connectionResultsObservable.
 */
class BillingClientWrapper(
    private val activity: Activity,
    clientFactory: (PurchasesUpdatedListener) -> BillingClient,
) : PurchasesUpdatedListener {

    /** What Play answered to a billing flow, with the purchases it made. */
    class PurchasesResult(val billingResult: BillingResult, val purchases: List<Purchase>)

    /** Play refused a billing call. */
    class BillingException(val result: BillingResult) : Exception(result.debugMessage)

    val linesClient: BillingClient = clientFactory(this)

    private val results = PublishSubject.create<PurchasesResult>()

    val connectionResultsObservable: Observable<PurchasesResult> get() = results

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        results.onNext(PurchasesResult(billingResult, purchases.orEmpty()))
    }

    private fun connect(): Completable = Completable.defer {
        if (linesClient.isReady) {
            Completable.complete()
        } else {
            Completable.create { emitter ->
                linesClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) emitter.onComplete()
                        else emitter.tryOnError(BillingException(result))
                    }

                    override fun onBillingServiceDisconnected() {
                        emitter.tryOnError(IllegalStateException("Billing service disconnected"))
                    }
                })
            }
        }
    }

    fun launchBillingFlow(params: BillingFlowParams): Completable = connect().andThen(Completable.fromAction {
        val result = linesClient.launchBillingFlow(activity, params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) throw BillingException(result)
    })

    fun queryProductDetails(params: QueryProductDetailsParams): Single<List<ProductDetails>> =
        connect().andThen(Single.create { emitter ->
            linesClient.queryProductDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) emitter.onSuccess(details)
                else emitter.tryOnError(BillingException(result))
            }
        })

    /** A purchase already acknowledged needs nothing more. */
    fun acknowledgePurchase(purchase: Purchase): Completable = if (purchase.isAcknowledged) {
        Completable.complete()
    } else {
        connect().andThen(Completable.create { emitter ->
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            linesClient.acknowledgePurchase(params) { result ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) emitter.onComplete()
                else emitter.tryOnError(BillingException(result))
            }
        })
    }
}
