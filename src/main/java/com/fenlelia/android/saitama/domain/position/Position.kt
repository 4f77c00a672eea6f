package com.fenlelia.android.saitama.domain.position

import com.fenlelia.android.saitama.domain.notification.SaitamaNotification
import com.fenlelia.android.saitama.domain.product.AdvertisingProduct

/**
 * A position of the advertising configuration and the product that fills it; null when the
 * configuration gives the position no product. A position of a list names the organic row it goes
 * before.
 */
class Position(
    val id: PositionId,
    val product: AdvertisingProduct?,
    val listingOrganicPosition: Int? = null,
) {

    interface StatusListener : SaitamaNotification.Listener<StatusNotification>

    sealed class StatusNotification : SaitamaNotification {
        abstract val id: PositionId

        data class AdReceived(override val id: PositionId) : StatusNotification()

        data class AdNotAvailable(override val id: PositionId, val reason: Reason) : StatusNotification() {
            sealed class Reason {
                object NoAd : Reason()
                data class Failed(val error: Throwable) : Reason()
            }
        }
    }
}
