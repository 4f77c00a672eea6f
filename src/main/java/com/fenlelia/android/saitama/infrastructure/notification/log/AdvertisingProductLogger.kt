/*
 * Writes one debug log line for each product notification, built from the product's position id
 * and the runtime class names of the notification and the product.
 */
package com.fenlelia.android.saitama.infrastructure.notification.log

import android.util.Log
import com.fenlelia.android.saitama.domain.product.AdvertisingProduct.ProductListener
import com.fenlelia.android.saitama.domain.product.AdvertisingProduct.ProductNotification

public class AdvertisingProductLogger : ProductListener {

    override suspend fun onNotification(notification: ProductNotification) {
        // Example: notification class Displayed from product class Foo at position 7 gives
        // "Product [7]: Displayed, from [Foo]".
        val msg = buildString {
            append("Product [")
            append(notification.product.positionId.value)
            append("]: ")
            append(notification::class.java.simpleName)
            append(", from [")
            append(notification.product::class.java.simpleName)
            append("]")
        }

        Log.d(SaitamaNotificationLogger.TAG, msg)
    }
}
