/*
 * Builds the questionnaire cache behind TrustFeedbackConfig.feedbackCacheLazy: a CachedDataSource
 * keyed by String, with a remote question store and one prefs-backed cache layer.
 */
package app.trust

import android.app.Application
import com.fenlelia.trust.feedback.input.storage.QuestionsPrefsDataCache
import com.google.gson.Gson
import feedback.client.FeedbackClientConfig
import feedback.data.QuestionsRemoteDataStore
import feedback.questions.Questionnaire
import trust.cache.CachedDataSource
import trust.cache.TimestampValidator

/** Proveedor de la caché de preguntas de feedback */
class FeedbackCacheProvider(
    private val endpoint: FeedbackClientConfig,
    private val config: TrustFeedbackConfig,
    private val application: Application
) : Function0<Any> {
    override fun invoke(): Any = CachedDataSource<String, Questionnaire>().also {
        // Reading gsonLazy and calling serviceClient() here forces both lazies in the config to
        // initialise on the first invoke.
        it.remoteSource = QuestionsRemoteDataStore(
            config.gsonLazy.value as Gson,
            endpoint.baseUrl,
            endpoint.headers,
            config.serviceClient()
        )
        // The prefs cache reuses the same Gson; its validator receives 300000 (5 × 60 × 1000).
        it.addCache(
            QuestionsPrefsDataCache(
                application,
                config.gsonLazy.value as Gson,
                TimestampValidator(5 * 60 * 1000L)
            )
        )
    }
}
