/*
 * Fixes the AdSense product to Version.V4 and turns the shopping-carousel flag into the single
 * advanced option that the base class sends with each request.
 */
package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.domain.position.PositionId

internal class GoogleAdSenseV4Product(
    positionId: PositionId,
    adUnitId: String,
    styleId: String,
    channel: String,
    numberOfAds: Int,
    query: String?,
    queryType: String?,
    shoppingAdsInCarousel: Boolean,
    trackingData: Map<String, Any>?,
) : GoogleAdSenseBaseProduct(
    version = Version.V4,
    positionId = positionId,
    adUnitId = adUnitId,
    styleId = styleId,
    channel = channel,
    numberOfAds = numberOfAds,
    query = query,
    queryType = queryType,
    advancedOptionValues = mapOf(
        SHOPPING_ADS_IN_CAROUSEL_OPTION to shoppingAdsInCarousel.toString(),
    ),
    trackingData = trackingData,
) {
    companion object {
        /**
         * The flag is sent in its string form, so true becomes "true" and false becomes "false".
         */
        private const val SHOPPING_ADS_IN_CAROUSEL_OPTION = "csa_shoppingAdsInCarousel"
    }
}
