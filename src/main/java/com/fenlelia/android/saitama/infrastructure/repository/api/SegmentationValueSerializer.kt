/*
 * Decodes a targeting value that the JSON gives either as one primitive or as an array of
 * primitives, and always encodes it as an array.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

internal object SegmentationValueSerializer : KSerializer<SegmentationValueResource> {
    /**
     * The descriptor is that of any JSON element, because the shape is only known once the element
     * is read.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * ["a","b"] becomes [a, b], "a" becomes [a], and 3 becomes ["3"]. An object, or an array
     * holding one, throws. Only the Json format works, because of the cast.
     */
    override fun deserialize(decoder: Decoder): SegmentationValueResource =
        when (val element = (decoder as JsonDecoder).decodeJsonElement()) {
            is JsonArray -> SegmentationValueResource(element.map { it.jsonPrimitive.content })
            else -> SegmentationValueResource(listOf(element.jsonPrimitive.content))
        }

    /**
     * A single value is written as ["a"], which decodes back to the same list.
     */
    override fun serialize(encoder: Encoder, value: SegmentationValueResource) {
        (encoder as JsonEncoder).encodeJsonElement(JsonArray(value.values.map { JsonPrimitive(it) }))
    }
}
