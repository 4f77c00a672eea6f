package com.fenlelia.android.saitama.domain.usersync.userid

/**
 * A user identifier linked to the advertising user id.
 */
sealed class UserId {
    abstract val value: String

    data class Sdrn(override val value: String) : UserId()
    data class Email(override val value: String) : UserId()
    data class SegmentAnonymousId(override val value: String) : UserId()
    data class Aaid(override val value: String) : UserId()
}
