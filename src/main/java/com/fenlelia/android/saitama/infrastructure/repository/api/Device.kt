package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of device a banner is meant for.
 */
@Serializable
internal enum class Device {
    @SerialName("phone")
    PHONE,

    @SerialName("tablet")
    TABLET,
}
