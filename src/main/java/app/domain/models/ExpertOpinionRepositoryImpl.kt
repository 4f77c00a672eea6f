package app.domain.models

import app.filter.state.Deferred
import app.payments.ExpertOpinionApi
import timber.log.Timber

class ExpertOpinionRepositoryImpl(
    private  val api: ExpertOpinionApi,
) : ExpertOpinionRepository
{
    override suspend fun getExpertOpinion(adID: String, agentID: String): Deferred<ExpertOpinionResponse> {
        return try {
            // toInt() throws on a non-numeric ID. The catch below then returns GenericError, the
            // same as for an API failure.
            val result = api.getExpertOpinion(adId = adID.toInt(), agentId = agentID.toInt())
            val mediaDTO = result.payload?.fields?.expertOpinion?.es3?.fields
            // Only the first item is read. An empty list or missing field gives empty strings
            // instead of failing.
            val image = result.items.firstOrNull()?.image ?: ""
            val video = result.items.firstOrNull()?.video?.id ?: ""
            val likes = mediaDTO?.likes?.values ?: emptyList()
            val dislikes = mediaDTO?.dislikes?.values ?: emptyList()

            Deferred.Right(
                ExpertOpinionResponse(
                    image,
                    video,
                    likes,
                    dislikes
                )
            )

        }catch (e: Throwable){
            Timber.e(e)
            Deferred.Left(DebugLog.GenericError)
        }
    }
}
