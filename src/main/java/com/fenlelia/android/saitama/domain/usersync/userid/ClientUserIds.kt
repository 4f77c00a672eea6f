package com.fenlelia.android.saitama.domain.usersync.userid

/**
 * The identifiers the client knows for the current user; each one may be missing.
 */
data class ClientUserIds(
    val email: UserId.Email? = null,
    val sdrn: UserId.Sdrn? = null,
    val segmentAnonymousId: UserId.SegmentAnonymousId? = null,
    val aaid: UserId.Aaid? = null,
)
