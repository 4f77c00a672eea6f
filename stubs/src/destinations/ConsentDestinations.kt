// Stand-in for the consent library's ConsentDestinations (company library, not served): the purposes each destination needs.
package destinations

import consent.ConsentCategory
import consent.ConsentCategory.*

enum class ConsentDestinations(@JvmField val categories: List<ConsentCategory>) {
    Braze(listOf(StoreAndOrAccessInformationOnADevice, CreateAPersonalisedContentProfile, SelectPersonalisedContent)),
    GFK(listOf(StoreAndOrAccessInformationOnADevice, MeasureContentPerformance, ApplyMarketResearchToGenerateAudienceInsights)),
    Xandr(listOf(StoreAndOrAccessInformationOnADevice, SelectBasicAds, CreateAPersonalisedAdsProfile, SelectPersonalisedAds, MeasureAdPerformance)),
    ;

    companion object {
        val consentCategories: List<ConsentCategory> = entries.flatMap { it.categories }.distinct()
    }
}
