package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.domain.segmentation.Segmentation
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Builds the Google Ad Manager request of a product: its targeting and, when known, the
 * publisher provided id.
 */
internal class GoogleAdManagerRequestFactory {

    fun create(segmentation: Segmentation, ppid: String?): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()
        segmentation.toMap().forEach { (key, values) -> builder.addCustomTargeting(key, values) }
        ppid?.let { builder.setPublisherProvidedId(it) }
        return builder.build()
    }
}
