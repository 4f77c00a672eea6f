/*
 * Converts DealerIdentityDTO to and from a JSON object with one required string key, id. Reading
 * delegates the value to a String adapter taken from the Moshi instance, skips any other key, and
 * fails if id is null or absent; writing emits only that key.
 */
package coches.net.adDetail.model.dto.dealer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DealerIdentityDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DealerIdentityDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DealerIdentityDTO {
        reader.beginObject()
        var id: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of a known key in options, or -1 for any other key,
            // whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id is reported only after the whole object is consumed.
        return DealerIdentityDTO(
            id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DealerIdentityDTO?
    ) {
        // A null value is rejected; wrap this adapter with nullSafe() to write null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("DealerIdentityDTO")
            append(')')
        }
    }
}
