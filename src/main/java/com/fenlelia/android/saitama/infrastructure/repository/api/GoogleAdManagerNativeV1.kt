package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Describes how a Saitama outpost with GAM native product must be rendered.
 *
 * The GAM native product is a combination of what is necessary to build a request to the Google SDK (mostly a `GoogleAdManagerProviderV1`
 * and an ad unit identifier) and how to display the returned ad by the library.
 *
 * @property providerId The identifier that is going to be used to find the description for the Google Ad Manager provider that this
 * product is going to use. This field is optional.
 * @property adUnit It corresponds to the Ad Unit ID, a parameter that identifies your ad tag.
 * @property renderer The description of this product view. It defines how the ad must present itself on the screen.
 * @property targeting The GAM targeting associated with this product. This field is optional.
 */
@Serializable
data class GoogleAdManagerNativeV1(
    val providerId: String? = null,
    val adUnit: String,
    val renderer: NativeRendererResource,
    val targeting: Map<String, JsonElement>? = null,
) : ProductResource
