/*
 * Supplies the UserLeadsRepository for TrustFeedbackConfig.leadsLazy, built from endpoint
 * settings, the shared Gson and service client, and a local leads store.
 */
package app.trust

import android.app.Application
import com.google.gson.Gson
import feedback.client.FeedbackClientConfig
import feedback.data.UserLeadsRemoteDataStore
import feedback.data.UserLeadsRepository
import feedback.local.UserLeadsLocalDataStore
import feedback.mapper.UserLeadsMapper
import feedback.resources.ResourcesProvider
import trust.cache.TimestampValidator
import trust.config.TrustConfig

/** Proveedor del repositorio de leads del usuario */
class LeadsProvider(
    private val config: TrustFeedbackConfig,
    private val endpoint: FeedbackClientConfig,
    private val trustConfig: TrustConfig,
    private val application: Application
) : Function0<Any> {
    /**
     * Each call builds fresh objects; leadsLazy wraps the call in lazy, so a given config builds
     * its repository once.
     */
    override fun invoke(): Any {
        // This reads gsonLazy and serviceClientLazy, so both are initialised before the repository
        // is returned.
        UserLeadsRemoteDataStore(
            config.gsonLazy.value as Gson, endpoint.baseUrl, endpoint.headers, config.serviceClient()
        )
        TimestampValidator(60 * 1000L)
        val localDataStore = UserLeadsLocalDataStore()
        trustConfig.dateFormatter
        application.resources
        ResourcesProvider()
        UserLeadsMapper()
        // The returned repository is constructed from localDataStore alone.
        return UserLeadsRepository(localDataStore)
    }
}
