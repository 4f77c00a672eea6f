/*
 * Kotlinx-serializable ad banner record, decoded as one ProductResource variant.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * sizes and adUnit have no defaults, so input missing either key fails to decode.
 */
@Serializable
internal data class GoogleAdManagerBannerV1(
    val providerId: String? = null,
    val sizes: List<@Serializable(with = SizeResourceSerializer::class) SizeResource>,
    val adUnit: String,
    val targeting: Map<String, JsonElement>? = null
): ProductResource
