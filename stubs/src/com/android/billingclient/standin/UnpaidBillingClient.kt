// Stand-in for Google Play Billing's BillingClient where Play can't run: nothing is ever paid; only a test's own call to purchase() makes a purchase.
package com.android.billingclient.standin

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class UnpaidBillingClient(private val listener: PurchasesUpdatedListener) : BillingClient() {

    private val purchases = mutableListOf<Purchase>()

    /** For tests only: the purchase Play would have made, handed to the app as Play hands it. */
    fun purchase(purchase: Purchase) {
        purchases.add(purchase)
        listener.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase))
    }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).setDebugMessage("Play Billing stand-in").build()

    private val unavailable get() = result(BillingResponseCode.BILLING_UNAVAILABLE)

    /**
     * Always CONNECTED and ready, even before startConnection or after endConnection, unlike
     * Play's client, which is ready only while connected.
     */
    override fun getConnectionState(): Int = ConnectionState.CONNECTED

    override fun isReady(): Boolean = true

    /**
     * Calls the listener at once on the caller's thread, where Play's client answers later.
     */
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(result(BillingResponseCode.OK))

    override fun endConnection() {}

    override fun isFeatureSupported(feature: String): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    /**
     * Always BILLING_UNAVAILABLE, and the PurchasesUpdatedListener is never told; only purchase()
     * reaches it.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = unavailable

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(unavailable, mutableListOf())

    /**
     * The params' product type is ignored and every kept purchase is listed, where Play lists only
     * that type.
     */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases.toMutableList())

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases.toMutableList())

    /**
     * Only checks that the token is kept; the Purchase is not marked acknowledged, as Play's would
     * be.
     */
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(result(if (purchases.any { it.purchaseToken == params.purchaseToken }) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED))

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val owned = purchases.removeAll { it.purchaseToken == params.purchaseToken }
        listener.onConsumeResponse(result(if (owned) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
    }

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unavailable, null)

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unavailable, null)

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(unavailable, null)

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(unavailable, null)

    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult = unavailable

    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult = unavailable

    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult = unavailable

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        listener.onAlternativeBillingOnlyTokenResponse(unavailable, null)

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        listener.onExternalOfferReportingDetailsResponse(unavailable, null)

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        listener.onAlternativeBillingOnlyAvailabilityResponse(unavailable)

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        listener.onExternalOfferAvailabilityResponse(unavailable)
}
