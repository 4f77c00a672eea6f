package com.fenlelia.android.saitama.domain.consent

/**
 * The consents that the advertising user id may be used under.
 */
data class AauidConsent(
    val storeCookies: Boolean,
    val createAdvertisingProfile: Boolean,
    val googleAdvertisingProducts: Boolean,
)
