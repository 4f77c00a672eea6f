/*
 * Fetches the expert opinion for an ad and agent and maps it into ExpertOpinionResponse; any
 * exception becomes GenericError.
 */
package app.domain.models

import app.filter.state.Deferred
import app.payments.ExpertOpinionApi

/** Reads the expert opinion from the backend: the first picture and video, and the likes and dislikes. */
class ExpertOpinionRepositoryImpl(private val expertOpinionApi: ExpertOpinionApi) : ExpertOpinionRepository {
    override suspend fun getExpertOpinion(adID: String, agentID: String): Deferred<ExpertOpinionResponse, ExpertOpinionError> =
        try {
            // toInt throws on ids such as "abc", and the catch below turns that into GenericError
            // as well.
            val dto = expertOpinionApi.getExpertOpinion(adID.toInt(), agentID.toInt())
            val item = dto.items.firstOrNull()
            // A null anywhere in this chain, or an empty items list, gives empty values instead of
            // a failure.
            val fields = dto.payload?.fields?.expertOpinion?.es3?.fields
            Deferred.Success(
                ExpertOpinionResponse(
                    imageUrl = item?.image.orEmpty(),
                    videoId = item?.video?.id.orEmpty(),
                    likesList = fields?.likes?.values.orEmpty(),
                    dislikesList = fields?.dislikes?.values.orEmpty(),
                ),
            )
        } catch (e: Exception) {
            Deferred.Failure(ExpertOpinionError.GenericError)
        }
}
