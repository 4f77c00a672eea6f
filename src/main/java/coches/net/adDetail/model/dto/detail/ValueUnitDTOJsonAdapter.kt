/*
 * Reads and writes ValueUnitDTO as a JSON object with two optional string keys, "value" and
 * "unit". fromJson stores each matched key's value in a local and skips unknown keys. It builds
 * the object after the closing brace, leaving any absent or null key as null. toJson always writes
 * both keys, "value" first.
 */
package coches.net.adDetail.model.dto.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValueUnitDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValueUnitDTO>() {

    /**
     * "value" is index 0 and "unit" is index 1 in fromJson's when.
     */
    private val options = JsonReader.Options.of("value", "unit")

    /**
     * Moshi's String adapter returns null for a JSON null, so both properties accept null without
     * further checks.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(ValueUnitDTO)"

    override fun fromJson(reader: JsonReader): ValueUnitDTO {
        var value_: String? = null
        var unit: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit null clears it.
                0 -> value_ = stringAdapter.fromJson(reader)
                1 -> unit = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ValueUnitDTO(
            value = value_,
            unit = unit
        )
    }

    /**
     * Both keys are written even when their values are null. Whether a null is kept in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ValueUnitDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }

        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }
}
