/*
 * Picks the concrete provider class by the "@type" field of the JSON object. A missing or unknown
 * type throws BadConfigurationError.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import com.fenlelia.android.saitama.domain.error.BadConfigurationError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ProviderResourceSerializer : JsonContentPolymorphicSerializer<ProviderResource>(ProviderResource::class) {
    override fun selectDeserializer(element: JsonElement): KSerializer<out ProviderResource> =
        when (element.jsonObject["@type"]?.jsonPrimitive?.content) {
            ProviderResource.GOOGLE_ADSENSE_V1 -> GoogleAdSenseProviderV1.serializer()
            ProviderResource.GOOGLE_AD_MANAGER_V1 -> GoogleAdManagerProviderV1.serializer()
            else -> throw BadConfigurationError("Provider Resource Serializer not found")
        }
}
