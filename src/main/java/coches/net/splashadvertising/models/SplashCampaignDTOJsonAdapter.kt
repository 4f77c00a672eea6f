/*
 * Converts SplashCampaignDTO to and from a JSON object with five string fields, using Moshi.
 * fromJson reads the object's keys, matches each by its position in the options list, and stores
 * the value in a local. It builds the DTO only after the object is closed. toJson writes the same
 * five names in a fixed order. Both directions share one String adapter, and the JSON key
 * "impressionTrackingUrl" corresponds to the property trackingUrl.
 */
package coches.net.splashadvertising.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SplashCampaignDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SplashCampaignDTO>() {

    /**
     * selectName returns positions in this list, so the order must match the when branches in
     * fromJson; for example, "imageUrl" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "startDate", "endDate", "imageUrl", "impressionTrackingUrl"
    )

    /**
     * One adapter serves all five fields because each one is a String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SplashCampaignDTO").append(')')
    }

    /**
     * Any key not in options is skipped. If a key repeats, the last value wins, because each match
     * overwrites its local.
     */
    override fun fromJson(reader: JsonReader): SplashCampaignDTO {
        // A local that is still null after the loop means its key never appeared.
        var id: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var imageUrl: String? = null
        var trackingUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, which is distinct from an
                // absent key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startDate", "startDate", reader
                )

                2 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endDate", "endDate", reader
                )

                3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageUrl", "imageUrl", reader
                )

                // The error names the Kotlin property first and the JSON key second.
                4 -> trackingUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "trackingUrl", "impressionTrackingUrl", reader
                )

                -1 -> {
                    // An unmatched key yields -1, and both its name and value must be consumed so
                    // the reader stops at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in order, so the first absent one raises missingProperty.
        return SplashCampaignDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            trackingUrl = trackingUrl ?: throw Util.missingProperty(
                "trackingUrl",
                "impressionTrackingUrl",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: SplashCampaignDTO?) {
        // A null DTO is rejected, so callers that need to write null must wrap the adapter with
        // nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("impressionTrackingUrl")
        stringAdapter.toJson(writer, value.trackingUrl)
        writer.endObject()
    }
}
