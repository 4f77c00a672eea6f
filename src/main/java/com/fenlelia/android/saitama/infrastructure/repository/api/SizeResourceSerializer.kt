/*
 * Only accepts a size written as a JSON object with a "name" key, decoded as Named. Any other
 * shape throws BadConfigurationError.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import com.fenlelia.android.saitama.domain.error.BadConfigurationError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal object SizeResourceSerializer : JsonContentPolymorphicSerializer<SizeResource>(SizeResource::class) {
    override fun selectDeserializer(element: JsonElement): KSerializer<out SizeResource> =
        if (element is JsonObject && "name" in element) {
            Named.serializer()
        } else {
            throw BadConfigurationError("Size Resource Serializer not found")
        }
}
