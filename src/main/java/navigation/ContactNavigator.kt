package navigation

import contactorigin.OriginView

/** Where the ad's contact buttons lead: the dialler, the number, the contact form. */
interface ContactNavigator {
    /** False when the device can't call. */
    fun callPhone(phone: String): Boolean

    fun showPhoneNumber(phone: String)

    fun showCallError(adId: String)

    fun showPhoneError(adId: String)

    fun navigateToContact(adId: Int, originView: OriginView, feeMessage: String)
}
