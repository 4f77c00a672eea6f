package com.fenlelia.android.saitama.domain.position

/**
 * Identifier of an advertising position, as named in the advertising configuration.
 */
data class PositionId(val value: String)
