/*
 * Builds the four-entry tracking map that each AdSense product passes to SelfContainedProduct,
 * with fixed fallbacks for missing values.
 */
package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.infrastructure.notification.mushroom.TrackingDataKey

internal object GoogleAdsenseTrackingData {

    private const val TRACKING_DATA_PRODUCT_VALUE = "adsense"
    /**
     * A null queryType or query is recorded as "undefined": queryType null with query "shoes"
     * gives "undefined" and "shoes". A blank query is kept as it is, and a null trackingData
     * becomes an empty nested map.
     */
    private const val DEFAULT_QUERY_TYPE = "undefined"
    private const val DEFAULT_QUERY = "undefined"

    /**
     * Creates the base AdSense-related product tracking data map.
     */
    fun createTrackingData(
        queryType: String?,
        query: String?,
        trackingData: Map<String, Any>?,
    ) = mapOf(
        TrackingDataKey.PRODUCT.key to TRACKING_DATA_PRODUCT_VALUE,
        TrackingDataKey.QUERY_TYPE.key to (queryType ?: DEFAULT_QUERY_TYPE),
        TrackingDataKey.QUERY.key to (query ?: DEFAULT_QUERY),
        TrackingDataKey
            .AD_SENSE_TRACKING_DATA
            .key to trackingData?.toMap().orEmpty(),
    )
}
