package app.modeldetail

import app.filter.state.Deferred
import app.models.ModelItem
import modeldata.AdsState
import modeldata.AiState
import modeldata.ContactConfiguration
import modeldata.ContentState
import modeldata.UserDetailTarget
import modelsearch.ModelIds
import news.News
import kotlin.coroutines.cancellation.CancellationException

/**
 * ModelDetailDataSource over the model catalogue backend; each call gives its value or the error
 * that kept it from loading.
 */
class ModelDetailApiDataSource(private val api: ModelDetailApi) : ModelDetailDataSource {

    override suspend fun getAds(str: String, str2: String, num: Int?): Deferred<AdsState, Throwable> = call { api.getAds(str, str2, num) }

    override suspend fun getContactConfiguration(str: String): Deferred<ContactConfiguration, Throwable> = call { api.getContactConfiguration(str) }

    override suspend fun getContentAI(str: String, str2: String): Deferred<AiState, Throwable> = call { api.getContentAI(str, str2) }

    override suspend fun getContentContentful(str: String, str2: String): Deferred<ContentState, Throwable> = call { api.getContent(str, str2) }

    override suspend fun getHomeCarrousel(): Deferred<List<ModelItem>, Throwable> = call { api.getHomeCarrousel() }

    override suspend fun getModelDetailFromSemanticUrl(str: String, str2: String): Deferred<ModelIds, Throwable> = call { api.getModelIds(str, str2) }

    override suspend fun getRelatedNews(str: String, str2: String, num: Int?): Deferred<List<News>, Throwable> = call { api.getRelatedNews(str, str2, num) }

    override suspend fun getVersionsCompetitors(str: String, str2: String): Deferred<UserDetailTarget, Throwable> = call { api.getVersionsCompetitors(str, str2) }

    override suspend fun findModel(makeUrl: String, modelUrl: String): Deferred<ModelIds, Throwable> = getModelDetailFromSemanticUrl(makeUrl, modelUrl)

    private inline fun <T> call(block: () -> T): Deferred<T, Throwable> =
        try {
            Deferred.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Deferred.Failure(e)
        }
}
