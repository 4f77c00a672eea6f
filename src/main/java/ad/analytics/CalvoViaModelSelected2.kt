package ad.analytics

import tracking.AnalyticsEvent

data class CalvoViaModelSelected2(
    val modelId: String,
    val name: String
) : AnalyticsEvent {
    override fun eventName() = "Ad Insertion Model Selected"
    override fun params() = paramMap

    /**
     * toInt() throws NumberFormatException at construction if modelId is not a plain integer.
     */
    private val paramMap = mapOf(
        "model_id" to modelId.toInt(),
        "model" to name,
    )

    override val version = 1

    override fun toString() = "ModelSelected(modelId=$modelId, name=$name)"
}
