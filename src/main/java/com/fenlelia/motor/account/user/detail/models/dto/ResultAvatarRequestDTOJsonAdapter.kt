/*
 * Reads and writes ResultAvatarRequestDTO as a JSON object with a single "url" key through Moshi.
 * fromJson records in a bit mask which properties were seen. It then calls the normal constructor,
 * or, when url was absent, the synthetic defaults constructor, which is found by reflection and
 * cached in constructorRef. toJson always writes the url key, passing the value through the shared
 * string adapter.
 */
package com.fenlelia.motor.account.user.detail.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class ResultAvatarRequestDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResultAvatarRequestDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; two concurrent
   * first calls may just look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<ResultAvatarRequestDTO>? = null

  public override fun fromJson(reader: JsonReader): ResultAvatarRequestDTO {
    var url: String? = null
    // Every bit starts set, meaning absent. For {} the mask stays -1 and bit 0 asks the
    // constructor to use url's default; reading url turns the mask into -2, which selects the
    // direct constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
        url = stringAdapter.fromJson(reader)
        // Marks "url" as present so its default value is not applied.
        mask0 = mask0 and 0xfffffffe.toInt()
      }
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return ResultAvatarRequestDTO(
          url = url
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<ResultAvatarRequestDTO> = this.constructorRef
          ?: ResultAvatarRequestDTO::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(url, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: ResultAvatarRequestDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ResultAvatarRequestDTO)"
}
