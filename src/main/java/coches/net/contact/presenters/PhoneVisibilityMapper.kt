/*
 * Maps a loaded ad to a phone state: NoPhone when its phone is null or blank, otherwise Visible or
 * Hidden by the telephony flag.
 */
package coches.net.contact.presenters

import io.reactivex.rxjava3.functions.Function
import model.AdDetail

class PhoneVisibilityMapper(private val hasPhoneIntent: Boolean) : Function<AdDetail, ContactPhoneState> {
    override fun apply(t: AdDetail): ContactPhoneState =
        when {
            // The blank check comes first, so a phone of only spaces gives NoPhone even with
            // telephony.
            t.phone.isNullOrBlank() -> ContactPhoneState.NoPhone
            hasPhoneIntent -> ContactPhoneState.Visible
            else -> ContactPhoneState.Hidden
        }
}
