/*
 * Serializable bundle of four optional user identifiers; any field missing from input decodes as
 * null.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository.http.resource

import kotlinx.serialization.Serializable

@Serializable
data class UserIdsResource(
    val segmentAnonymousId: String? = null,
    val androidIdfa: String? = null,
    val email: String? = null,
    val sdrn: String? = null,
)
