// Stand-in for the Google Mobile Ads SDK's search ad request (play-services-ads-api is not served).
package com.google.android.gms.ads.search

class DynamicHeightSearchAdRequest private constructor(
    val styleId: String?,
    val number: Int,
    val channel: String?,
    val query: String?,
    val advancedOptions: Map<String, String>,
) {
    class Builder {
        private var styleId: String? = null
        private var number = 1
        private var channel: String? = null
        private var query: String? = null
        private val options = LinkedHashMap<String, String>()

        fun setStyleId(styleId: String): Builder = apply { this.styleId = styleId }
        fun setNumber(number: Int): Builder = apply { this.number = number }
        fun setChannel(channel: String): Builder = apply { this.channel = channel }
        fun setQuery(query: String): Builder = apply { this.query = query }
        fun setAdvancedOptionValue(key: String, value: String): Builder = apply { options[key] = value }
        fun build() = DynamicHeightSearchAdRequest(styleId, number, channel, query, options.toMap())
    }
}
