/*
 * Converts between the domain UserId variants and a serializable type-plus-value pair, with fixed
 * lowercase tags as the type. from encodes a UserId and toUserId decodes it back, failing on any
 * tag it does not know.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository.shared.resource

import com.fenlelia.android.saitama.domain.usersync.userid.UserId
import kotlinx.serialization.Serializable

@Serializable
internal data class UserIdResource(val type: String, val value: String) {

    fun toUserId(): UserId {
        // Matches the exact tag string, so any difference in case or spelling falls to the else
        // branch and throws IllegalArgumentException.
        return when (type) {
            TYPE_SDRN -> UserId.Sdrn(value)
            TYPE_EMAIL -> UserId.Email(value)
            TYPE_SEGMENT_ANONYMOUS_ID -> UserId.SegmentAnonymousId(value)
            TYPE_ANDROID_AAID -> UserId.Aaid(value)
            else -> throw IllegalArgumentException("Unknown UserId type: $type")
        }
    }

    companion object {
        private const val TYPE_SDRN = "sdrn"
        private const val TYPE_EMAIL = "email"
        private const val TYPE_SEGMENT_ANONYMOUS_ID = "segment_anonymous_id"
        private const val TYPE_ANDROID_AAID = "android_aaid"

        fun from(userId: UserId): UserIdResource {
            // Lists all four UserId variants with no else branch, so a new subtype stops
            // compilation here until it gets a tag.
            val type = when (userId) {
                is UserId.Sdrn -> TYPE_SDRN
                is UserId.Email -> TYPE_EMAIL
                is UserId.SegmentAnonymousId -> TYPE_SEGMENT_ANONYMOUS_ID
                is UserId.Aaid -> TYPE_ANDROID_AAID
            }
            return UserIdResource(type = type, value = userId.value)
        }
    }
}
