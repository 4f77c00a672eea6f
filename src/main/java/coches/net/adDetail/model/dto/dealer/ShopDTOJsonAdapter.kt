/*
 * Converts between JSON objects and ShopDTO with Moshi, delegating to adapters for the nested
 * identity and location objects. All four keys are required. fromJson throws as soon as one holds
 * JSON null, and after the object ends it throws for any key that never appeared. Unknown keys are
 * skipped, and toJson writes all four keys back under the same names.
 */
package coches.net.adDetail.model.dto.dealer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShopDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopDTO>() {
  /**
   * Indexes 0 to 3 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dealerIdentity", "dealerName",
      "location", "totalResults")

  private val dealerIdentityAdapter: JsonAdapter<DealerIdentityDTO> =
      moshi.adapter(DealerIdentityDTO::class.java, emptySet(), "dealerIdentity")

  /**
   * One String adapter serves both dealerName and totalResults.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dealerName")

  private val locationAdapter: JsonAdapter<DealerInfoLocationDTO> =
      moshi.adapter(DealerInfoLocationDTO::class.java, emptySet(), "location")

  override fun fromJson(reader: JsonReader): ShopDTO {
    var dealerIdentity: DealerIdentityDTO? = null
    var dealerName: String? = null
    var location: DealerInfoLocationDTO? = null
    var totalResults: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dealerIdentity = dealerIdentityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dealerIdentity", "dealerIdentity", reader)
        1 -> dealerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dealerName",
            "dealerName", reader)
        2 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        3 -> totalResults = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalResults",
            "totalResults", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so an object that has only dealerName and location throws
    // for dealerIdentity first.
    return ShopDTO(
        dealerIdentity = dealerIdentity ?: throw Util.missingProperty("dealerIdentity",
            "dealerIdentity", reader),
        dealerName = dealerName ?: throw Util.missingProperty("dealerName", "dealerName", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader),
        totalResults = totalResults ?: throw Util.missingProperty("totalResults", "totalResults",
            reader)
    )
  }

  /**
   * Throws on a null value; wrap this adapter with nullSafe() where null must be written.
   */
  override fun toJson(writer: JsonWriter, value_: ShopDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dealerIdentity")
    dealerIdentityAdapter.toJson(writer, value_.dealerIdentity)
    writer.name("dealerName")
    stringAdapter.toJson(writer, value_.dealerName)
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    writer.name("totalResults")
    stringAdapter.toJson(writer, value_.totalResults)
    writer.endObject()
  }

  /**
   * 29 = 21 + 7 for "ShopDTO" + 1, the exact length of the result.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ShopDTO").append(')')
  }
}
