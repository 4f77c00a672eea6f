/*
 * Reports a match when the event's version is at least 1.0 (a missing event or version counts as
 * 1.0) and its group begins with "ff" in any letter case.
 */
package app.norlavo

import events.EventModel.ContactEvent
import java.util.Locale

object BrowserSupport {
    fun isFirefoxBrowser(event: ContactEvent?): Boolean {
        val version = event?.version?.toFloat() ?: 1.0f
        val group = event?.group
        return version >= 1.0f && group
            ?.take(2)
            ?.lowercase(Locale.US) == "ff"
    }
}
