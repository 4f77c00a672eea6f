/*
 * Chooses which concrete product class decodes a JSON object by reading its "@type" field.
 * kotlinx.serialization then decodes the whole object with the returned class serializer, so the
 * type name and the class's fields travel in the same object.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import com.fenlelia.android.saitama.domain.error.BadConfigurationError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ProductProductSerializer : JsonContentPolymorphicSerializer<ProductResource>(ProductResource::class) {
    override fun selectDeserializer(content: JsonElement): KSerializer<out ProductResource> {
        // Throws IllegalArgumentException if the content is not a JSON object or if "@type" is not
        // a primitive; a missing key gives null instead.
        val type = content.jsonObject["@type"]?.jsonPrimitive?.content
        // A null or unlisted type, such as "googleAdSense-v1", ends in BadConfigurationError, so
        // no fallback product is ever produced.
        return when (type) {
            "googleAdSense-v4" -> GoogleAdSenseV4.serializer()
            "googleAdManagerBanner-v1" -> GoogleAdManagerBannerV1.serializer()
            "googleAdManagerBanner-v2" -> GoogleAdManagerBannerV2.serializer()
            "chain-v1" -> ChainV1.serializer()
            "googleAdManagerNative-v1" -> GoogleAdManagerNativeV1.serializer()
            else -> throw BadConfigurationError("Product Resource Serializer not found")
        }
    }
}
