// Stand-in for the Knocker library's subscription payload converter (company library, not served): no conversions of its own.
package com.oblera.knocker.android.api.subscribe

import retrofit2.Converter

class SubscriptionPayloadConverterFactory private constructor() : Converter.Factory() {
    companion object {
        @JvmStatic
        fun create(): SubscriptionPayloadConverterFactory = SubscriptionPayloadConverterFactory()
    }
}
