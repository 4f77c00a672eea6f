/*
 * Blocked user ids read via Moshi; nullable, but defaulting to an empty list.
 */
package com.fenlelia.messaging.core.block.data.datasource.dto

import com.squareup.moshi.Json

data class BlockedListDto(
    @Json(name = "blockedUserIds") val blockedUserIds: List<String>? = emptyList()
)
