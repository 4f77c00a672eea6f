/*
 * Placeholder for an AdSense slot that adds the AdSense configuration to the placeholder label.
 */
package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.infrastructure.repository.api.GoogleAdSenseProviderV1

internal class PlaceHolderAdsense(
    positionId: PositionId,
    private val productName: String,
    private val adUnitId: String,
    private val styleId: String,
    private val channel: String,
    private val number: Int,
    private val provider: GoogleAdSenseProviderV1,
) : PlaceHolderProduct(positionId, productName) {
    /**
     * Every value is turned into a string for the label: a null provider query or queryType shows
     * as "(null)", and a number of 3 shows as "3".
     */
    override fun extrInfo() =
        mapOf(
            "adUnitId" to adUnitId,
            "styleId" to styleId,
            "number" to number.toString(),
            "channel" to channel,
            "query" to (provider.query ?: "(null)"),
            "queryType" to (provider.queryType ?: "(null)"),
        )
}
