/*
 * Records the model chosen during ad insertion, sending its id as an integer.
 */
package ad.analytics

import tracking.AnalyticsEvent

data class CalvoViaModelSelected2(
    val modelId: String,
    val modelName: String
) : AnalyticsEvent {
    override val name = "Ad Insertion Model Selected"
    override val properties get() = paramMap

    /**
     * Built at construction, so a non-numeric modelId such as "x" throws NumberFormatException.
     */
    private val paramMap = mapOf(
        "model_id" to modelId.toInt(),
        "model" to modelName,
    )

    override val version = 1

    override fun toString() = "ModelSelected(modelId=$modelId, name=$modelName)"
}
