// Stand-in for the Knocker library's retrying call adapter (company library, not served): leaves calls to Retrofit's default adapter.
package com.oblera.knocker.android.api

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class RetryCallAdapterFactory private constructor() : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null

    companion object {
        @JvmStatic
        fun create(): RetryCallAdapterFactory = RetryCallAdapterFactory()
    }
}
