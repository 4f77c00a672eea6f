package cognition

/**
 * How the user's final choices relate to what recognition suggested, one item per model.
 */
data class RecognitionResult(val items: List<RecognitionItem>) {

    data class RecognitionItem(
        val modelMetadata: ModelMetadata,
        val attributes: Map<AttributeKey, AttributeValue>,
    )

    data class ModelMetadata(val id: String, val service: String, val modelVersion: String)

    /** rank is the chosen value's place among the suggestions, 0 when it was not suggested. */
    data class AttributeValue(
        val uid: String,
        val label: String,
        val rank: Rank,
        val suggestionsShown: Boolean,
        val fromSuggestions: Boolean,
    )

    @JvmInline
    value class Rank(val value: Int)
}
