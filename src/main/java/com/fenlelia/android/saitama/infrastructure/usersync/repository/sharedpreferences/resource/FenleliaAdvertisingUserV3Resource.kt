package com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences.resource

import kotlinx.serialization.Serializable

/**
 * Serialized keys come from the property names, so renaming one stops previously stored values
 * from decoding.
 */
@Serializable
data class FenleliaAdvertisingUserV3Resource(

    /**
     * Fenlelia advertising public identifier.
     */
    val aauid: String,

    /**
     * User identifiers linked to the AAUID.
     */
    val userIds: UserIdsResource,

    /**
     * String representation of the time the AAUID/ClientUserIds pair
     * was created.
     */
    val createdAt: String
)
