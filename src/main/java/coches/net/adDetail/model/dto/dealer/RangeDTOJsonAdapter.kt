/*
 * Reads and writes RangeDTO as a JSON object with the keys "from" and "to", using one Moshi String
 * adapter for both. Unknown keys are skipped. fromJson throws if either key is missing or null.
 */
package coches.net.adDetail.model.dto.dealer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RangeDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RangeDTO>() {
  /**
   * Index 0 is "from" and index 1 is "to", matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "from")

  override fun fromJson(reader: JsonReader): RangeDTO {
    var from: String? = null
    var to: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
            reader)
        1 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too leaves the reader at the next key or at the end of the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required checks run after the object is closed, so {"from":"9"} alone throws
    // missingProperty for to.
    return RangeDTO(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader)
    )
  }

  /**
   * Throws on a null value; wrap this adapter with nullSafe() where null must be written.
   */
  override fun toJson(writer: JsonWriter, value_: RangeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.endObject()
  }

  /**
   * 30 is the exact length of the result: 21 + 8 for "RangeDTO" + 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("RangeDTO").append(')')
  }
}
