package com.fenlelia.android.saitama.domain.product

import android.content.Context
import com.fenlelia.android.saitama.domain.notification.Channel
import com.fenlelia.android.saitama.domain.notification.SaitamaNotification
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId

/**
 * A product that fills a position; its listeners are told of each step of its ads.
 */
abstract class AdvertisingProduct(
    val productId: String,
    val positionId: PositionId,
) {
    private val channel = Channel<ProductNotification>()

    fun subscribe(listener: ProductListener) {
        channel.subscribe(listener)
    }

    protected fun notify(notification: ProductNotification) {
        channel.notify(notification)
    }

    /**
     * The view of this product for the given slot; preload is true when the view is made ahead of
     * being shown.
     */
    abstract fun getProductView(saitamaAdId: SaitamaAdId, context: Context, preload: Boolean = false): ProductView

    interface ProductListener : SaitamaNotification.Listener<ProductNotification>

    interface ProductNotification : SaitamaNotification {
        val product: AdvertisingProduct
        val timeElapsed: Long
        val page: Int?
    }
}
