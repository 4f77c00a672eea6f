/*
 * Converts PackProfessionalSellerDTO to and from JSON with Moshi for the keys legacyId and type.
 * fromJson streams the object, stores each recognised key in a local, and skips all other keys. It
 * builds the DTO after endObject. Both fields are required, so an explicit null fails inside the
 * loop and a missing key fails at construction. toJson writes both keys in a fixed order and
 * rejects a null value.
 */
package coches.net.adDetail.model.dto.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PackProfessionalSellerDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PackProfessionalSellerDTO>() {

    /**
     * Index 0 is legacyId and index 1 is type, which must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("legacyId", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "legacyId",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    override fun fromJson(reader: JsonReader): PackProfessionalSellerDTO {
        var legacyId: Int? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a null value throws
                // immediately.
                0 -> legacyId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("legacyId", "legacyId", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When both keys are missing, legacyId is reported because it is evaluated first.
        return PackProfessionalSellerDTO(
            legacyId = legacyId ?: throw Util.missingProperty("legacyId", "legacyId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PackProfessionalSellerDTO?) {
        // Callers that need to write null must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("legacyId")
        intAdapter.toJson(writer, value.legacyId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PackProfessionalSellerDTO)"
}
