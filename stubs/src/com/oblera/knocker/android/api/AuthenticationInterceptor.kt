// Stand-in for the Knocker library's auth interceptor (company library, not served): adds the Authorization header.
package com.oblera.knocker.android.api

import okhttp3.Interceptor
import okhttp3.Response

data class AuthenticationInterceptor(private val token: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
}
