package coches.net.contact.presenters

import ads.AdDetail
import gd0.h_2

class PhoneVisibilityMapper(private val hasPhoneIntent: Boolean) : h_2<AdDetail, ContactPhoneState> {
    override fun apply(t: AdDetail): ContactPhoneState =
        when {
            // This check must stay first: a blank phone gives NoPhone even when a dialer is
            // available.
            t.contact.phone.isBlank() -> ContactPhoneState.NoPhone
            hasPhoneIntent -> ContactPhoneState.Visible
            else -> ContactPhoneState.Hidden
        }
}
