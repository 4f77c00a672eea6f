/*
 * Reads and writes URLRequest as a JSON object with one required string key "URL". It parses the
 * same way as the search response adapter, but the value is a plain string.
 */
package coches.net.deeplinking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class URLRequestJsonAdapter(moshi: Moshi) : JsonAdapter<URLRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("URL")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): URLRequest {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "URL" throws at once; a second "URL" key replaces the first value.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "URL", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "URL" leaves url null and throws missingProperty after the whole object has been
    // consumed.
    return URLRequest(
        url = url ?: throw Util.missingProperty("url", "URL", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: URLRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is always written as "URL" rather than as the Kotlin property name.
    writer.name("URL")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(URLRequest)"
}
