package com.fenlelia.android.saitama.domain.configuration

import com.fenlelia.android.saitama.domain.position.Position
import com.fenlelia.android.saitama.domain.position.PositionId

/**
 * The advertising configuration loaded for a page layout: its id, the layout and its positions.
 */
class AdvertisingConfiguration(
    val id: String,
    val layout: String,
    private val positions: List<Position>,
) {
    val positionIds: List<PositionId>
        get() = positions.map { it.id }

    fun getPosition(positionId: PositionId): Position? = positions.firstOrNull { it.id == positionId }
}
