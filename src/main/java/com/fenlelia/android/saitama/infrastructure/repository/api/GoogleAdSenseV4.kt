/*
 * Serializable product record in which only providerId may be missing; the other five fields are
 * required to decode.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable
data class GoogleAdSenseV4(
    val providerId: String? = null,
    val adUnitId: String,
    val styleId: String,
    val number: Int,
    val channel: String,
    val shoppingAdsInCarousel: Boolean,
) : ProductResource
