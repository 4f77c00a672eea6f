/*
 * Builds the price recommendation events of the ad form: the shown and selected events report the
 * recommendation type's text under hit_information, and the autocomplete event reports the filled
 * fields along with where their values came from.
 */
package tracking

/** Which price recommendation the user saw or chose, as hit_information reports it. */
enum class PriceRecommendationType(val value: String) {
    PRICE_RECOMMENDATION_AUTO("precio recomendado automatico"),
    PRICE_RECOMMENDATION_CONFIRM_INSERT("precio recomendado insertar"),
    PRICE_RECOMMENDATION_CONFIRM_REPLACE("precio recomendado reemplazar"),
    PRICE_RECOMMENDATION_MISSING_INFO("precio recomendado faltan datos"),
    PRICE_RECOMMENDATION_MODEL_FAILED("precio recomendado sin modelo"),
    PRICE_RECOMMENDATION_NETWORK_ERROR("precio recomendado error de red"),
}

/** Where automatically filled values came from. */
enum class FieldFillSource(val value: String) {
    RECOMMENDED_PRICE("precio recomendado"),
}

data class PriceRecommendationShownEvent(val type: PriceRecommendationType) : AnalyticsEvent {
    override val name = "Ad Insertion Modal Viewed"
    /**
     * The enum's value text is sent, not the constant's name, so renaming a constant leaves the
     * reported data unchanged.
     */
    override val properties: Map<String, Any> = mapOf("hit_information" to type.value)
    override val version = 1
}

data class PriceRecommendationSelectedEvent(val type: PriceRecommendationType) : AnalyticsEvent {
    override val name = "Ad Insertion Modal Confirmed"
    override val properties: Map<String, Any> = mapOf("hit_information" to type.value)
    override val version = 1
}

data class FieldsFilledEvent(val fields: Set<String>, val source: FieldFillSource) : AnalyticsEvent {
    override val name = "Ad Insertion Field Autocompleted"
    /**
     * Fields are joined with ':' in the set's order, e.g. {"price", "km"} gives "price:km"; an
     * empty set sends an empty string.
     */
    override val properties: Map<String, Any> = mapOf(
        "pta_automatic_field" to fields.joinToString(":"),
        "hit_information" to source.value,
    )
    override val version = 1
}
