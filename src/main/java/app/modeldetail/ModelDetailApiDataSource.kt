/*
 * Wraps each ModelDetailApi call in call(), which turns its result into Deferred.Success and any
 * thrown Exception into Deferred.Failure, so callers branch on a value instead of catching.
 * findModel has no request of its own and reuses the semantic URL lookup. Coroutine cancellation
 * is rethrown rather than wrapped.
 */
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

    override suspend fun getAds(makeId: String, modelId: String, year: Int?): Deferred<AdsState, Throwable> = call { api.getAds(makeId, modelId, year) }

    override suspend fun getContactConfiguration(makeId: String): Deferred<ContactConfiguration, Throwable> = call { api.getContactConfiguration(makeId) }

    override suspend fun getContentAI(makeId: String, modelId: String): Deferred<AiState, Throwable> = call { api.getContentAI(makeId, modelId) }

    override suspend fun getContentContentful(makeId: String, modelId: String): Deferred<ContentState, Throwable> = call { api.getContent(makeId, modelId) }

    override suspend fun getHomeCarrousel(): Deferred<List<ModelItem>, Throwable> = call { api.getHomeCarrousel() }

    override suspend fun getModelDetailFromSemanticUrl(makeUrl: String, modelUrl: String): Deferred<ModelIds, Throwable> = call { api.getModelIds(makeUrl, modelUrl) }

    override suspend fun getRelatedNews(makeId: String, modelId: String, year: Int?): Deferred<List<News>, Throwable> = call { api.getRelatedNews(makeId, modelId, year) }

    override suspend fun getVersionsCompetitors(makeId: String, modelId: String): Deferred<UserDetailTarget, Throwable> = call { api.getVersionsCompetitors(makeId, modelId) }

    /**
     * Same request and result as getModelDetailFromSemanticUrl.
     */
    override suspend fun findModel(makeUrl: String, modelUrl: String): Deferred<ModelIds, Throwable> = getModelDetailFromSemanticUrl(makeUrl, modelUrl)

    /**
     * Inline so that block can call the suspending api methods from within these suspend
     * functions.
     */
    private inline fun <T> call(block: () -> T): Deferred<T, Throwable> =
        try {
            Deferred.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only Exception is caught, so Errors still propagate to the caller.
            Deferred.Failure(e)
        }
}
