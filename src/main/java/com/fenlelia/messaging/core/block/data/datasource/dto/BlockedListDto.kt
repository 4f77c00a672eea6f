package com.fenlelia.messaging.core.block.data.datasource.dto

import m80.b_2

/**
 * Defaults to an empty list, but the type still allows null.
 */
data class BlockedListDto(
    @b_2("blockedUserIds") val blockedUserIds: List<String>? = emptyList()
)
