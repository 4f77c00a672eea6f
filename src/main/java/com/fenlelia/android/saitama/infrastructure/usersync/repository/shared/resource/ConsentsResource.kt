/*
 * Serializable consent flags, each false when absent from input, that convert field by field into
 * the domain AauidConsent.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository.shared.resource

import com.fenlelia.android.saitama.domain.consent.AauidConsent
import kotlinx.serialization.Serializable

@Serializable
data class ConsentsResource(
    val storeCookies: Boolean = false,
    val createAdvertisingProfile: Boolean = false,
    val googleAdvertisingProducts: Boolean = false,
) {
    /**
     * Copies the three flags across unchanged, so a flag missing from the input stays false in the
     * domain value.
     */
    fun toAuuidConsent(): AauidConsent {
        return AauidConsent(
            storeCookies = storeCookies,
            createAdvertisingProfile = createAdvertisingProfile,
            googleAdvertisingProducts = googleAdvertisingProducts,
        )
    }
}
