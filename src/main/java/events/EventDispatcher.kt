/*
 * Turns app events and profile fields into track and identify calls on FenleliaAnalytics. It adds
 * a version property to each event and an optional consent time to profile updates.
 */
package events

import analytics.FenleliaAnalytics
import app.user.profile.UserProfileField
import tracking.AnalyticsEvent

/**
 * Sends the app's events and profile changes to FenleliaAnalytics, which hands them to each
 * vendor.
 */
class EventDispatcher(private val analytics: FenleliaAnalytics) {

    fun dispatch(event: AnalyticsEvent) {
        // The event's version is added as event_version and replaces any property of the same
        // name.
        analytics.track(TrackingEvent(event.name, event.properties + ("event_version" to event.version)))
    }

    fun setProfile(userId: String, fields: List<UserProfileField>) {
        analytics.identify(userId, fields.associate { it.key to it.value })
    }

    fun updateProfile(consentTimestamp: Long?, profileWrites: List<UserProfileField>) {
        val consent = consentTimestamp?.let { mapOf("consent_timestamp" to it) }.orEmpty()
        analytics.identify(null, profileWrites.associate { it.key to it.value } + consent)
    }
}
