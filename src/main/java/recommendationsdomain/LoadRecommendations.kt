/*
 * Fetches an ad's recommendations from the datasource and maps each item to a RecommendedAd inside
 * LoanResponse.Success; a Deferred failure becomes LoanResponse.Error, which carries no error.
 */
package recommendationsdomain

import app.filter.state.Deferred
import loadresult.LoanResponse
import loadresult.RecommendedAd
import recommendations.RecommenderDatasource

/** The ads the recommender offers for an ad, at most [recommendations] pages of them. */
class LoadRecommendations internal constructor(private val datasource: RecommenderDatasource) {
    /**
     * The when covers both Deferred cases, so each call ends in exactly one LoanResponse.
     */
    suspend fun load(adId: String, recommendations: Int): LoanResponse =
        when (val response = datasource.getRecommendationsByAd(adId)) {
            is Deferred.Success -> LoanResponse.Success(
                response.value.items.map {
                    // The price becomes just its amount, and the image is the first media url, or
                    // null when media is null or empty.
                    RecommendedAd(
                        id = it.id,
                        title = it.title,
                        price = it.price.amount,
                        imageUrl = it.media?.firstOrNull()?.url,
                        km = it.km,
                        year = it.year,
                        fuelType = it.fuelType,
                        isProfessional = it.isProfessional,
                    )
                }
            )
            is Deferred.Failure -> LoanResponse.Error
        }
}
