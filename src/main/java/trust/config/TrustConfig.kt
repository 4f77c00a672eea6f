package trust.config

import com.fenlelia.trust.common.core.http.OkHttp3HttpClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import okhttp3.OkHttpClient
import uh.ArticleState as ServiceClient
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * What the trust services share: the Gson they parse with (with the type adapters the features
 * add) and the HTTP client they talk through.
 */
class TrustConfig {

    private val typeAdapterFactories = mutableListOf<TypeAdapterFactory>()

    val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)

    /** The Gson of the trust services, built on first use, after the factories are added. */
    val gson: Lazy<Gson> = lazy { createGson() }

    fun addTypeAdapterFactory(factory: TypeAdapterFactory) {
        typeAdapterFactories += factory
    }

    fun createGson(): Gson = GsonBuilder()
        .apply { typeAdapterFactories.forEach { registerTypeAdapterFactory(it) } }
        .create()

    fun createServiceClient(gson: Gson): ServiceClient = OkHttp3HttpClient(OkHttpClient(), gson, null)

    fun create(gson: Gson): ServiceClient = createServiceClient(gson)
}
