package app.trust

import com.google.gson.Gson
import feedback.client.FeedbackClientConfig
import feedback.data.FeedbackRemoteDataStore
import feedback.data.FeedbackRepository

/** Proveedor de la clase que almacena datos remotos */
class RemoteDataStoreProvider(
    private val config: TrustFeedbackConfig,
    private val endpoint: FeedbackClientConfig
) : Function0<Any> {
    override fun invoke(): Any {
        // Building this store reads gsonLazy and serviceClientLazy, so both are initialised before
        // the repository is returned.
        return FeedbackRepository(FeedbackRemoteDataStore(
            config.gsonLazy.value as Gson,
            endpoint.baseUrl,
            endpoint.headers,
            config.serviceClient()
        ))
    }
}
