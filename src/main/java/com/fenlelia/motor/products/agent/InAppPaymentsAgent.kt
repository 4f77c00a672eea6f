/*
 * Wraps Play Billing purchases of in-app products in RxJava streams and ties the billing
 * connection to an activity's lifecycle. Constructing it registers it as an observer of the given
 * activity. onDestroy ends the billing connection if it is ready and then disposes the held
 * disposables. Product details are queried by id and wrapped as ProductItem values for buyProduct.
 * buyProduct reports the purchase start to the payments backend, launches the billing flow, then
 * waits for the next connection result, and for each purchase in it records the purchase with the
 * backend and acknowledges it before emitting it.
 */
package com.fenlelia.motor.products.agent

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import billing.BillingClientWrapper
import payments.PaymentsRepository
import app.products.ProductItem
import auth.session.CategoryRepository

open class InAppPaymentsAgent(
    activity: ComponentActivity,
    private val billingClient: BillingClientWrapper,
    private val paymentsRepository: PaymentsRepository,
    private val sessionRepository: CategoryRepository,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onResume(owner: LifecycleOwner) = Unit
    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) {
        // endConnection is called only on a client that reports ready.
        if (billingClient.linesClient.isReady) {
            billingClient.linesClient.endConnection()
        }
        disposables.dispose()
    }

    /**
     * product.productDetails must be set, as queryProductDetails does. A null value throws as soon
     * as this method is called, before any stream is built or subscribed.
     */
    fun buyProduct(product: ProductItem, adId: String): Observable<Purchase> {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product.productDetails!!)
            .build()

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        // The user id value itself is not used; the init call runs only once it resolves. An error
        // in any step stops the later ones, so no billing flow is launched if the init report
        // fails.
        return sessionRepository.getUserId()
            .flatMapCompletable { paymentsRepository.sendInAppPaymentsInit(adId, product.id) }
            .andThen(billingClient.launchBillingFlow(billingFlowParams))
            .andThen(billingClient.connectionResultsObservable
                .firstOrError()
                .flatMapObservable { Observable.fromIterable(it.purchases) }
                .flatMap { purchase ->
                    completePurchase(purchase).andThen(Observable.just(purchase))
                }
            )
    }

    fun queryProductDetails(productIds: List<String>): Single<List<ProductItem>> {
        val items = productIds.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType("inapp")
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(items)
            .build()

        return billingClient.queryProductDetails(params)
            .map { details -> details.map { ProductItem(productDetails = it) } }
    }

    /**
     * The backend report runs on the io scheduler, and acknowledgement follows only if the report
     * completes, so a failed report leaves the purchase unacknowledged.
     */
    private fun completePurchase(
        purchase: Purchase
    ): Completable =
        paymentsRepository.sendInAppPurchase(purchase)
            .subscribeOn(Schedulers.io())
            .andThen(billingClient.acknowledgePurchase(purchase))
}
