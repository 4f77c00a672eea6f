/*
 * Marker type for providers, decoded with ProviderResourceSerializer, holding two provider type
 * names as constants.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable(with = ProviderResourceSerializer::class)
internal interface ProviderResource {

    companion object {
        const val GOOGLE_ADSENSE_V1: String = "googleAdSense-v1"
        const val GOOGLE_AD_MANAGER_V1: String = "googleAdManager-v1"
    }
}
