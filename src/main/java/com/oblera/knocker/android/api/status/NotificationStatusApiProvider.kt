/*
 * Builds a Retrofit client for UpdateNotificationStatusApi from a host given as text or as a
 * parsed HttpUrl. The String overload parses the host and hands the result to the HttpUrl
 * overload, which adds the status converter and the retrying call adapter.
 */
package com.oblera.knocker.android.api.status

import com.oblera.knocker.android.api.RetryCallAdapterFactory
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit

class NotificationStatusApiProvider {
    companion object {
        @JvmStatic
        fun provide(host: String): UpdateNotificationStatusApi {
            val hostUrl = try {
                host.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                // A malformed host becomes null here, so the error surfaces only when Retrofit's
                // builder receives the null base URL.
                null
            }
            return provide(hostUrl)
        }

        @JvmStatic
        fun provide(host: HttpUrl?): UpdateNotificationStatusApi {
            return Retrofit.Builder()
                .addConverterFactory(StatusConverterFactory.create())
                .addCallAdapterFactory(RetryCallAdapterFactory.create())
                .baseUrl(host)
                .build()
                .create(UpdateNotificationStatusApi::class.java)
        }
    }
}
