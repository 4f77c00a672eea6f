/*
 * Event sent when the second button of a warning modal is tapped, reporting the modal's
 * hitInformation. Equality and hashCode depend only on the modal, which is compared by identity.
 */
package ad.analytics

import tracking.AnalyticsEvent

class CalvoViaModalButton2ClickedEvent(private val modal: AdWarningType) : AnalyticsEvent {

    override val version = 1
    override val name: String get() = "Ad Insertion Modal Button 2 Clicked"
    override val properties = mapOf(
        "hit_information" to modal.hitInformation
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalvoViaModalButton2ClickedEvent) return false
        return modal === other.modal
    }

    override fun hashCode(): Int = modal.hashCode()

    override fun toString(): String = "CalvoViaModalCanceled(modal=$modal)"
}
