/*
 * Records a tap on a conversation integration as one Integration Tapped event whose properties
 * copy the constructor arguments. Null arguments are sent as null, and the icon resource is
 * reported only by whether one was given.
 */
package trackingevent

import tracking.AnalyticsEvent

/** An integration was tapped in a conversation. */
class TrackerEvent(
    itemType: String?,
    itemId: String?,
    partnerId: String?,
    conversationId: String?,
    integrationName: String,
    sourceId: Int,
    displayName: String?,
    actionLabel: String?,
    customClientIcon: Int?,
    iconUrl: String?,
    isHtml: Boolean,
    initialCtaText: String?,
    tapped: Boolean,
) : AnalyticsEvent {
    override val name: String = "Integration Tapped"
    /**
     * custom_icon is true for any non-null id, 0 included; the id itself is never sent.
     */
    override val properties: Map<String, *> = mapOf(
        "item_type" to itemType, "item_id" to itemId, "partner_id" to partnerId, "conversation_id" to conversationId,
        "integration_name" to integrationName, "source_id" to sourceId, "display_name" to displayName,
        "action_label" to actionLabel, "custom_icon" to (customClientIcon != null), "icon_url" to iconUrl,
        "is_html" to isHtml, "initial_cta_text" to initialCtaText, "tapped" to tapped,
    )
    override val version: Int = 1
}
