/*
 * Same banner shape as GoogleAdManagerBannerV1, plus an optional device field.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Targeting values stay as raw JsonElement trees of any shape, and absent optional keys decode as
 * null.
 */
@Serializable
internal data class GoogleAdManagerBannerV2(
    val providerId: String? = null,
    val sizes: List<@Serializable(with = SizeResourceSerializer::class) SizeResource>,
    val adUnit: String,
    val targeting: Map<String, JsonElement>? = null,
    val device: Device? = null
): ProductResource
