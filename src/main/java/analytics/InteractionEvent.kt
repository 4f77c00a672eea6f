package analytics

import tracking.AnalyticsEvent

/** What the user did in a dialog that the app asks about (rating the app, a recommended comment). */
enum class InteractionType {
    COMMENT_RECOMMENDATION_DIALOG_ALREADY_COMMENT_OK,
    RATING_DIALOG_LIKED,
    RATING_DIALOG_DISLIKED,
}

/** The kind of content a dialog opens. */
enum class ContentType {
    RECOMMENDED_COMMENT,
}

/** The user chose [type] in a dialog. */
data class InteractionEvent(val type: InteractionType) : AnalyticsEvent {
    override val name: String = "Interaction"
    override val properties: Map<String, *> = mapOf("interaction_type" to type.name.lowercase())
    override val version: Int = 1
}

/** A dialog was shown at the step [type]. */
data class ViewEvent(val type: InteractionType) : AnalyticsEvent {
    override val name: String = "Dialog Viewed"
    override val properties: Map<String, *> = mapOf("interaction_type" to type.name.lowercase())
    override val version: Int = 1
}
