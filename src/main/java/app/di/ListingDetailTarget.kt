package app.di

import tracking.AnalyticsEvent

/** The user accepted DIAC in its consent dialog. */
object ListingDetailTarget : AnalyticsEvent {
    override val name = "Diac Consent Accepted"
    override val properties = emptyMap<String, Any>()
    override val version = 1
}
