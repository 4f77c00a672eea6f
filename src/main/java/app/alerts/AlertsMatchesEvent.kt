package app.alerts

import contact.ContactEvent

/**
 * One-time events of the alert matches: a contact event from the contact delegate, or closing.
 */
sealed class AlertsMatchesEvent {
    data class Contact(val event: ContactEvent) : AlertsMatchesEvent()
    data object Close : AlertsMatchesEvent()
}
