package com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.resource

import com.fenlelia.android.saitama.domain.usersync.userid.ClientUserIds
import kotlinx.serialization.Serializable

/**
 * Every identifier is nullable, so a user with no known ids still yields a valid resource.
 */
@Serializable
data class UserIdsResource(
    /**
     * Customer email address.
     */
    val email: String?,
    /**
     * SDRN user identifier, if any.
     */
    val sdrn: String?,
    /**
     * Segment anonymous id that identifies the customer anonymously.
     */
    val segmentAnonymousId: String?,
    /**
     * Android Advertising ID.
     */
    val aaid: String?
) {
    companion object {
        /**
         * Each id absent from clientUserIds becomes null here; present ones are unwrapped to their
         * raw value.
         */
        fun fromClientUserIds(clientUserIds: ClientUserIds): UserIdsResource =
            UserIdsResource(
                email = clientUserIds.email?.value,
                sdrn = clientUserIds.sdrn?.value,
                segmentAnonymousId = clientUserIds.segmentAnonymousId?.value,
                aaid = clientUserIds.aaid?.value
            )
    }
}
