/*
 * Keeps an ad detail repository and recommendation mapper privately; declares no members.
 */
package renronor

import addetail.AdRecommendationMapper
import app.ads2.AdDetailRepository

class AdRecommendationProvider(
    private val adDetailRepository: AdDetailRepository,
    private val adRecommendationMapper: AdRecommendationMapper
)
