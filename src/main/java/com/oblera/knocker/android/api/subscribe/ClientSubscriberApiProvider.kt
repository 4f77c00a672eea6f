/*
 * Builds a Retrofit client for ClientSubscriberApi whose requests carry HTTP Basic credentials.
 * The String overload parses the host, turning a malformed one into null, and delegates to the
 * HttpUrl overload. That overload rejects missing credentials first. It then builds an
 * OkHttpClient holding an AuthenticationInterceptor with the full Basic header value. Finally it
 * plugs that client into Retrofit with a subscription payload converter and a retrying call
 * adapter.
 */
package com.oblera.knocker.android.api.subscribe

import com.oblera.knocker.android.api.AuthenticationInterceptor
import com.oblera.knocker.android.api.RetryCallAdapterFactory
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okio.ByteString.Companion.encode
import retrofit2.Retrofit

internal class ClientSubscriberApiProvider {
    companion object {
        @JvmStatic
        fun provide(host: String, username: String?, password: String?): ClientSubscriberApi {
            val hostUrl = try {
                host.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                null
            }
            return provide(hostUrl, username, password)
        }

        @JvmStatic
        fun provide(host: HttpUrl?, username: String?, password: String?): ClientSubscriberApi {
            // The check runs before any client is built, so a null username or password fails at
            // once with IllegalArgumentException.
            if (username == null || password == null) {
                throw IllegalArgumentException("Username and password can't be null")
            }
            val client = createHttpClient(username, password)
            return Retrofit.Builder()
                .addConverterFactory(SubscriptionPayloadConverterFactory.create())
                .addCallAdapterFactory(RetryCallAdapterFactory.create())
                .baseUrl(host)
                .client(client)
                .build()
                .create(ClientSubscriberApi::class.java)
        }

        private fun createHttpClient(username: String, password: String): OkHttpClient {
            // Joins the credentials with a colon and Base64-encodes their ISO-8859-1 bytes, for
            // example "user" and "pw" give "dXNlcjpwdw==", so the token is "Basic dXNlcjpwdw==".
            val base64Auth = "$username:$password".encode(Charsets.ISO_8859_1).base64()
            return createHttpClient("Basic $base64Auth")
        }

        private fun createHttpClient(basicToken: String): OkHttpClient {
            val builder = OkHttpClient.Builder()
            val interceptor = AuthenticationInterceptor(basicToken)
            if (!builder.interceptors().contains(interceptor)) {
                builder.addInterceptor(interceptor)
            }
            return builder.build()
        }
    }
}
