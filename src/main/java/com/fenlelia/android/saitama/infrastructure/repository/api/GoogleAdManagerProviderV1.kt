package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

/**
 * Describes a Google Ad Manager provider.
 *
 * `GoogleAdManagerProviderV1` holds the parametrisation for the GAM SDK.
 *
 * @property targeting The GAM targeting of this provider, with each value serialized by [SegmentationValueSerializer].
 * @property ppid The Proprietary Publisher ID. This field is optional.
 */
@Serializable
data class GoogleAdManagerProviderV1(
    val targeting: Map<String, @Serializable(SegmentationValueSerializer::class) SegmentationValueResource>,
    val ppid: String? = null,
) : ProviderResource
