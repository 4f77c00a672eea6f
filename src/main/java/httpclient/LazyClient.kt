package httpclient

import okhttp3.Call
import retrofit2.Retrofit

/**
 * Sets the builder's call factory to one that asks [client] for the HTTP client on the first
 * request, so the client is not built while the Retrofit definition runs. [client] must give an
 * okhttp3 Call.Factory, such as an OkHttpClient.
 */
fun Retrofit.Builder.withLazyClient(client: () -> Any?): Retrofit.Builder {
    val callFactory by lazy { client() as Call.Factory }
    return callFactory { request -> callFactory.newCall(request) }
}
