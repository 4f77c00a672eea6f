// Stand-in for the Knocker library's status converter (company library, not served): no conversions of its own.
package com.oblera.knocker.android.api.status

import retrofit2.Converter

class StatusConverterFactory private constructor() : Converter.Factory() {
    companion object {
        @JvmStatic
        fun create(): StatusConverterFactory = StatusConverterFactory()
    }
}
