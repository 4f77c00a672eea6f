/*
 * Turns product notifications into Mushroom tracking events and emits them through the shared
 * wrapper. Every notification supplies its position id value, product id, elapsed time and page.
 * The self-contained product notification kind then chooses the event type, and chain status
 * notifications are not tracked.
 */
package com.fenlelia.android.saitama.infrastructure.notification.mushroom

import com.fenlelia.android.saitama.domain.product.AdvertisingProduct
import com.fenlelia.android.saitama.domain.product.ChainV1Product
import com.fenlelia.android.saitama.domain.product.SelfContainedProduct

public class AdvertisingProductMushroomTracker(private val mushroom: MushroomTrackerWrapper) :
    AdvertisingProduct.ProductListener {

    override suspend fun onNotification(notification: AdvertisingProduct.ProductNotification) {
        // These four values are read before the when, so every ProductNotification must provide
        // them, including the chain status kind that emits nothing.
        val positionId: String = notification.product.positionId.value
        val productId: String = notification.product.productId
        val timeElapsed = notification.timeElapsed
        val page = notification.page

        when (notification) {
            is SelfContainedProduct.AdNotification.Requested -> {
                val event = MushroomEvent.AdRequestedEvent(timeElapsed, productId, positionId, page)
                mushroom.emit(event)
            }

            is SelfContainedProduct.AdNotification.Available -> {
                // Available and NotAvailable share AdResponseEvent and differ only in the boolean
                // flag: true here, false for NotAvailable.
                val event =
                    MushroomEvent.AdResponseEvent(timeElapsed, productId, positionId, true, page)
                mushroom.emit(event)
            }

            is SelfContainedProduct.AdNotification.NotAvailable -> {
                val event =
                    MushroomEvent.AdResponseEvent(timeElapsed, productId, positionId, false, page)
                mushroom.emit(event)
            }

            is SelfContainedProduct.AdNotification.Failed -> {
                // Only the failure event also carries the notification's error.
                val event = MushroomEvent.AdFailedEvent(
                    timeElapsed,
                    productId,
                    positionId,
                    notification.error,
                    page
                )
                mushroom.emit(event)
            }

            is SelfContainedProduct.AdNotification.Displayed -> {
                val event = MushroomEvent.AdDisplayedEvent(timeElapsed, productId, positionId, page)
                mushroom.emit(event)
            }

            is SelfContainedProduct.AdNotification.Clicked -> {
                val event = MushroomEvent.AdClickedEvent(timeElapsed, productId, positionId, page)
                mushroom.emit(event)
            }

            is ChainV1Product.ChainStatusNotification -> { /* not tracked */
            }
        }
    }
}
