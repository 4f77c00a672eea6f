// Stand-in for the consent library's ConsentCategory (company library, not served): the consent purposes a vendor needs.
package consent

enum class ConsentCategory {
    StoreAndOrAccessInformationOnADevice,
    SelectBasicAds,
    CreateAPersonalisedAdsProfile,
    SelectPersonalisedAds,
    CreateAPersonalisedContentProfile,
    SelectPersonalisedContent,
    MeasureAdPerformance,
    MeasureContentPerformance,
    ApplyMarketResearchToGenerateAudienceInsights,
    DevelopAndImproveProducts,
    UsePreciseGeolocationData,
    UseLimitedDataToSelectContent,
    ActivelyScanDeviceCharacteristicsForIdentification,
}
