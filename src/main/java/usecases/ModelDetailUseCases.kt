package usecases

import app.filter.state.Deferred
import app.modeldetail.ModelDetailDataSource
import modeldata.AdsState
import modeldata.AiState
import modeldata.ContactConfiguration
import modeldata.ContentState
import modeldata.UserDetailTarget
import news.News

/** The ads on sale of a make and model (of a year, when given). */
class GetModelDetailAdsUseCase(private val dataSource: ModelDetailDataSource) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(makeId: String, modelId: String, year: Int?): Deferred<AdsState, Throwable> =
        dataSource.getAds(makeId, modelId, year) as Deferred<AdsState, Throwable>
}

/** The news about a make and model. */
class GetModelDetailRelatedNewsUseCase(private val dataSource: ModelDetailDataSource) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(makeId: String, modelId: String, year: Int? = null): Deferred<List<News>, Throwable> =
        dataSource.getRelatedNews(makeId, modelId, year) as Deferred<List<News>, Throwable>
}

/** The editorial content of a make and model. */
class GetModelDetailContentUseCase(private val dataSource: ModelDetailDataSource) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(makeId: String, modelId: String): Deferred<ContentState, Throwable> =
        dataSource.getContentContentful(makeId, modelId) as Deferred<ContentState, Throwable>
}

/** The versions, prices and competitors of a make and model. */
class GetModelDetailVersionsUseCase(private val dataSource: ModelDetailDataSource) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(makeId: String, modelId: String, year: Int? = null): Deferred<UserDetailTarget, Throwable> =
        dataSource.getVersionsCompetitors(makeId, modelId) as Deferred<UserDetailTarget, Throwable>
}

/** How the detail of a make contacts its dealers. */
class GetContactConfigurationUseCase(private val dataSource: ModelDetailDataSource) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(makeId: String): Deferred<ContactConfiguration, Throwable> =
        dataSource.getContactConfiguration(makeId) as Deferred<ContactConfiguration, Throwable>
}

/** The assistant's summary of the opinions on a make and model. */
class GetContentAI(private val dataSource: ModelDetailDataSource) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(makeId: String, modelId: String): Deferred<AiState, Throwable> =
        dataSource.getContentAI(makeId, modelId) as Deferred<AiState, Throwable>
}
