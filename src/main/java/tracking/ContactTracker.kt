package tracking

import contactorigin.OriginView

/** Tracks the contacts made from the ad's contact buttons and its gallery. */
interface ContactTracker {
    val analytics: Tracker

    fun contactAdOffPhone(phone: String)

    fun trackPhoneContact(originView: OriginView, adId: String)

    fun trackContactMessage(originView: OriginView, adId: String, message: String)

    fun setContactOriginView(originView: OriginView)
}
