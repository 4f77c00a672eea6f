/*
 * Converts FilterResponseDTO to and from a JSON object whose single recognised key "search" holds
 * the DeepLinkingSearchDTO, and hands that value to an adapter obtained from the supplied Moshi.
 */
package coches.net.deeplinking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class FilterResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FilterResponseDTO>() {
  /**
   * selectName returns index 0 for "search" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("search")

  private val filterAdapter: JsonAdapter<DeepLinkingSearchDTO> =
      moshi.adapter(DeepLinkingSearchDTO::class.java, emptySet(), "filter")

  override fun fromJson(reader: JsonReader): FilterResponseDTO {
    var filter: DeepLinkingSearchDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null under "search" fails here; if the key repeats, the later value
        // overwrites the earlier one.
        0 -> filter = filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter", "search",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "search" key reaches this point with filter still null and throws, so parsing
    // never yields a partial object.
    return FilterResponseDTO(
        filter = filter ?: throw Util.missingProperty("filter", "search", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FilterResponseDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search")
    filterAdapter.toJson(writer, value.filter)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FilterResponseDTO)"
}
