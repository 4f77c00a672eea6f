package app.trust

import android.app.Application
import com.fenlelia.trust.gson.RuntimeTypeAdapterFactory
import feedback.client.FeedbackClientConfig
import feedback.local.FeedbackLocalDataStore
import feedback.questions.MultiselectQuestion
import feedback.questions.Question
import feedback.questions.Questionnaire
import feedback.questions.ScaleQuestion
import trust.cache.CachedDataSource
import trust.config.TrustConfig
import feedback.data.FeedbackRepository
import feedback.data.UserLeadsRepository
import uh.ArticleState as ServiceClient

/**
 * Clase que define la configuración de Feedback
 * @param application Instancia de Application
 * @param trustConfig Configuración general de Trust
 * @param trustFeedbackConfig Configuración de Trust para servicios
 * @param ratingButtons Configuración de los botones de calificación
 * @param maxItems Cantidad máxima de items de calificación
 */
class TrustFeedbackConfig(
    application: Application,
    trustConfig: TrustConfig,
    trustFeedbackConfig: FeedbackClientConfig,
    val ratingButtons: Array<RatingButtonConfig>?,
    maxItems: Int?
) {
    val showHeader = true
    val showFooter = true
    val isDismissible = false
    val hintType: HintType = HintType.DRAWER
    val isCompact = false

    /**
     * SCALE and MULTISELECT questions are registered under their Question.Type labels. The factory
     * is added to trustConfig before any lazy below is evaluated.
     */
    init {
        val adapterFactory = RuntimeTypeAdapterFactory<Question>(0)
        adapterFactory.registerSubtype(ScaleQuestion::class.java, Question.Type.SCALE.label)
        adapterFactory.registerSubtype(MultiselectQuestion::class.java, Question.Type.MULTISELECT.label)

        trustConfig.addTypeAdapterFactory(adapterFactory)
    }

    /** Gson utilizado para manejar datos */
    val gsonLazy = lazy(ConfigValueProvider(trustConfig, 0))

    /**
     * Passing this lets the service client reuse gsonLazy. The lazy runs on first access and not
     * during construction.
     */
    val serviceClientLazy = lazy(ConfigLoader(0, trustConfig, this))

    /** The lead the feedback comes from. */
    val leadsLazy: Lazy<UserLeadsRepository> =
        lazy { LeadsProvider(this, trustFeedbackConfig, trustConfig, application).invoke() as UserLeadsRepository }

    /** Where the answers are sent. */
    val feedbackRepositoryLazy = lazy(RemoteDataStoreProvider(this, trustFeedbackConfig))

    val loggerLazy = lazy { TrustLogger() }

    val tracker = FeedbackTracker()

    /** Whether the steps are shown above the questions (when there is more than one). */
    val showStepIndicators = true

    val feedbackCacheLazy = lazy(FeedbackCacheProvider(trustFeedbackConfig, this, application))

    /**
     * caseIndex 0 selects the remote data store branch, with the client config as source and this
     * as target.
     */
    val settingsLazy = lazy(SettingsLazyInitializer(0, trustFeedbackConfig, this))

    val localDataStoreLazy = lazy(LocalDataStoreProvider(application, this))

    /**
     * maxItems is nullable in the constructor but required, so passing null throws
     * NullPointerException during construction.
     */
    val maxItems: Int = maxItems!!

    val feedbackTypeAdapter = FeedbackTypeAdapter(0)

    /**
     * The first call builds the store, and later calls return the same instance from the lazy.
     */
    fun localDataStore(): FeedbackLocalDataStore = localDataStoreLazy.value as FeedbackLocalDataStore

    fun feedbackRepository(): FeedbackRepository = feedbackRepositoryLazy.value as FeedbackRepository

    fun serviceClient(): ServiceClient = serviceClientLazy.value as ServiceClient

    /**
     * The lazy holds Any, so the generic cast cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun feedbackCache(): CachedDataSource<String, Questionnaire> =
        feedbackCacheLazy.value as CachedDataSource<String, Questionnaire>

}
