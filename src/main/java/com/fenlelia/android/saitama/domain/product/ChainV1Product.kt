package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.domain.position.PositionId

/**
 * A product made of a chain of other products.
 */
abstract class ChainV1Product(positionId: PositionId) : AdvertisingProduct("chain-v1", positionId) {

    data class ChainStatusNotification(
        override val product: AdvertisingProduct,
        override val timeElapsed: Long,
        override val page: Int?,
    ) : ProductNotification
}
