/*
 * Fetches credentials with a blocking OkHttp call on the IO dispatcher, parses the JSON body with
 * Gson and flags answers that OkHttp served from its cache.
 */
package datasource

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Fetches service credentials from a URL that answers them as JSON. */
class CredentialsApiDataSource(
    private val client: OkHttpClient,
    private val gson: Gson,
) {
    suspend fun fetchCredentials(url: String): CredentialsDto = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            check(response.isSuccessful) { "Credentials request failed: ${response.code}" }
            val credentials = gson.fromJson(response.body!!.charStream(), CredentialsDto::class.java)
            // Counts as cached only when there is no network response, so a cache entry
            // revalidated over the network reads false.
            credentials.copy(isCached = response.networkResponse == null && response.cacheResponse != null)
        }
    }
}
