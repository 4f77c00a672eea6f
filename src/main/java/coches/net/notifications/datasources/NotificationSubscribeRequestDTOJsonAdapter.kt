/*
 * Reads and writes NotificationSubscribeRequestDTO as a JSON object with three string fields, all
 * through one Moshi String adapter. fromJson matches each key against options, skips unknown keys,
 * and throws when a field is JSON null or absent. toJson rejects a null model and writes the three
 * names in a fixed order.
 */
package coches.net.notifications.datasources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NotificationSubscribeRequestDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationSubscribeRequestDTO>() {
    /**
     * selectName returns the index of the matched name in this list: 0 is platform, 1 is
     * deviceToken and 2 is service. Reordering the list breaks the when below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("platform", "deviceToken", "service")
    /**
     * The same adapter serves all three fields. The "platform" argument only labels the field in
     * Moshi's error messages.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "platform")

    override fun fromJson(reader: JsonReader): NotificationSubscribeRequestDTO {
        var platform: String? = null
        var deviceToken: String? = null
        var service: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> platform =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform", "platform", reader)
                1 -> deviceToken =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
                2 -> service =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("service", "service", reader)
                -1 -> {
                    // -1 means the key is not in options. Both the name and its value must be
                    // skipped so the reader sits at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the input leaves its local null. For example,
        // {"platform":"a","service":"b"} fails here on deviceToken.
        if (platform == null) {
            throw Util.missingProperty("platform", "platform", reader)
        }
        if (deviceToken == null) {
            throw Util.missingProperty("deviceToken", "deviceToken", reader)
        }
        if (service == null) {
            throw Util.missingProperty("service", "service", reader)
        }

        return NotificationSubscribeRequestDTO(platform, deviceToken, service)
    }

    override fun toJson(writer: JsonWriter, model: NotificationSubscribeRequestDTO?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, model.platform)
        writer.name("deviceToken")
        stringAdapter.toJson(writer, model.deviceToken)
        writer.name("service")
        stringAdapter.toJson(writer, model.service)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("NotificationSubscribeRequestDTO")
        append(')')
    }
}
