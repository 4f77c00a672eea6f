/*
 * Caches one view per SaitamaAdId, so the first call for a slot makes and loads the view, and
 * every later call returns that same view. Subclasses make and release the views. Their network
 * listeners report each step through notifyAd, which passes it to the product's channel and so
 * reaches the subscribed listeners. AdNotification lists the steps: Requested, Available,
 * NotAvailable, Failed, Displayed and Clicked.
 */
package com.fenlelia.android.saitama.domain.product

import android.content.Context
import android.util.Log
import android.view.View
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId

/**
 * A product that makes and loads its own view. The view of each slot is made once and kept, so a
 * preloaded view is the one shown later.
 */
abstract class SelfContainedProduct(
    productId: String,
    positionId: PositionId,
    val trackingData: Map<String, Any>,
) : AdvertisingProduct(productId, positionId) {

    /**
     * SaitamaAdId is a data class, so equal ids share one view. For example, ("top", 1) and
     * ("top", 2) get two views, while two requests for ("top", 1) get one.
     */
    private val views = HashMap<SaitamaAdId, ProductView>()

    /**
     * The id is nullable here, although getProductView always passes one.
     */
    abstract fun createView(context: Context, saitamaAdId: SaitamaAdId?): View

    abstract fun destroyView(view: View)

    /**
     * preload is only logged. The context of the first call builds the view, and later calls reuse
     * that view whatever context they pass.
     */
    override fun getProductView(saitamaAdId: SaitamaAdId, context: Context, preload: Boolean): ProductView =
        synchronized(views) {
            // createView runs under the lock, so two threads asking for the same slot get a single
            // view and a single ad request.
            views.getOrPut(saitamaAdId) {
                Log.d("Saitama", "getProductView $positionId $saitamaAdId preload=$preload")
                ProductView(createView(context, saitamaAdId))
            }
        }

    /**
     * This lets the product's network listeners send notifications, since notify itself is
     * protected.
     */
    internal fun notifyAd(notification: AdNotification) {
        notify(notification)
    }

    sealed class AdNotification : ProductNotification {
        data class Requested(
            override val product: AdvertisingProduct,
            override val timeElapsed: Long,
            override val page: Int?,
        ) : AdNotification()

        data class Available(
            override val product: AdvertisingProduct,
            override val timeElapsed: Long,
            override val page: Int?,
        ) : AdNotification()

        /**
         * Sent when the network has no ad to fill the slot, which is distinct from Failed.
         */
        data class NotAvailable(
            override val product: AdvertisingProduct,
            override val timeElapsed: Long,
            override val page: Int?,
        ) : AdNotification()

        /**
         * The only step that carries an error, the cause of a load failure other than no-fill.
         */
        data class Failed(
            override val product: AdvertisingProduct,
            override val timeElapsed: Long,
            override val page: Int?,
            val error: Throwable,
        ) : AdNotification()

        data class Displayed(
            override val product: AdvertisingProduct,
            override val timeElapsed: Long,
            override val page: Int?,
        ) : AdNotification()

        data class Clicked(
            override val product: AdvertisingProduct,
            override val timeElapsed: Long,
            override val page: Int?,
        ) : AdNotification()
    }
}
