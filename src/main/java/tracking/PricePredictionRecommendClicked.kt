package tracking

/** The user asked for a price recommendation from the ad form. */
object PricePredictionRecommendClicked : AnalyticsEvent {
    override val name: String = "Price Prediction Recommend Clicked"
    override val properties: Map<String, Any> = mapOf("form_name" to "pon tu anuncio")
    override val version: Int = 1
}
