// Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest (play-services-ads-api is not served).
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

class AdManagerAdRequest private constructor(
    val customTargeting: Map<String, List<String>>,
    val publisherProvidedId: String?,
) : AdRequest() {

    class Builder {
        private val targeting = LinkedHashMap<String, List<String>>()
        private var ppid: String? = null

        fun addCustomTargeting(key: String, values: List<String>): Builder = apply { targeting[key] = values }

        fun setPublisherProvidedId(publisherProvidedId: String): Builder = apply { ppid = publisherProvidedId }

        fun build(): AdManagerAdRequest = AdManagerAdRequest(targeting.toMap(), ppid)
    }
}
