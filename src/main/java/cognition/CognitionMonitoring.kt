package cognition

/**
 * Remembers the suggestions recognition made during an insertion or edition, and tells, for the
 * values finally chosen, whether and at which rank they had been suggested.
 */
class CognitionMonitoring {

    private val suggestions = mutableListOf<OptionValue>()

    /** A suggestion shown to the user, in the order they were ranked. */
    fun monitorSelectedItem(option: OptionValue) {
        if (suggestions.none { it.value == option.value }) suggestions.add(option)
    }

    fun track(event: CognitionPictureEvent) {
        val uid = event.uid ?: return
        monitorSelectedItem(OptionValue(event.label ?: uid, uid))
    }

    /** Attributes without a chosen value are left out. */
    fun evaluate(chosen: Map<AttributeKey, OptionValue?>): RecognitionResult {
        val attributes = chosen.filterValues { it != null }.mapValues { (_, value) ->
            val option = value!!
            val index = suggestions.indexOfFirst { it.value == option.value }
            RecognitionResult.AttributeValue(
                uid = option.value,
                label = option.text,
                rank = RecognitionResult.Rank(index + 1),
                suggestionsShown = suggestions.isNotEmpty(),
                fromSuggestions = index >= 0,
            )
        }
        return RecognitionResult(
            listOf(RecognitionResult.RecognitionItem(RecognitionResult.ModelMetadata(MODEL_ID, SERVICE, MODEL_VERSION), attributes))
        )
    }

    fun clear() {
        suggestions.clear()
    }

    private companion object {
        const val MODEL_ID = "hero-picture"
        const val SERVICE = "picture-rating"
        const val MODEL_VERSION = "1"
    }
}
