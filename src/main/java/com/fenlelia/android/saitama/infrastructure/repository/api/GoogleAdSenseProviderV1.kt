/*
 * Serializable provider record whose query, query type and raw JSON tracking values are all
 * optional and default to null.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class GoogleAdSenseProviderV1(
    val query: String? = null,
    val queryType: String? = null,
    val trackingData: Map<String, JsonElement>? = null,
) : ProviderResource
