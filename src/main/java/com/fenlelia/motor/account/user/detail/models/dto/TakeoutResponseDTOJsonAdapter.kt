/*
 * Converts TakeoutResponseDTO to and from JSON, handing status to a String adapter and requestedAt
 * to whatever Date adapter the Moshi instance provides. fromJson fills two nullable locals while
 * it scans the keys and builds the DTO only after the object closes, so both keys are required.
 */
package com.fenlelia.motor.account.user.detail.models.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.util.Date
import kotlin.collections.emptySet

public class TakeoutResponseDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TakeoutResponseDTO>() {
  /**
   * selectName returns index 0 or 1 in this order, and that index picks the branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "requestedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "requestedAt")

  public override fun fromJson(reader: JsonReader): TakeoutResponseDTO {
    var status: String? = null
    var requestedAt: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // An explicit JSON null fails here at once, while a repeated key simply overwrites the
      // earlier value.
      0 ->
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
      1 ->
          requestedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestedAt",
              "requestedAt", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // A key that never appeared is reported here, after the whole object was read; for example,
    // {"status":"done"} fails for requestedAt.
    return TakeoutResponseDTO(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        requestedAt = requestedAt ?: throw Util.missingProperty("requestedAt", "requestedAt",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: TakeoutResponseDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("requestedAt")
    dateAdapter.toJson(writer, value.requestedAt)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(TakeoutResponseDTO)"
}
