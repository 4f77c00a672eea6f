/*
 * Converts SplashAdvertisingCollectionDTO to and from JSON with Moshi. Reading walks the object
 * once and hands the campaigns value to a list adapter. Every other key is skipped. The model is
 * built only after endObject, so an absent campaigns key fails there.
 */
package coches.net.splashadvertising.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

        @Suppress("DEPRECATION")
public class SplashAdvertisingCollectionDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SplashAdvertisingCollectionDTO>() {
    /**
     * Index 0 from selectName means the campaigns key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaigns")

    private val campaignsAdapter: JsonAdapter<List<SplashCampaignDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                SplashCampaignDTO::class.java), emptySet(), "campaigns")

    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("SplashAdvertisingCollectionDTO").append(')')
        }

    public override fun fromJson(reader: JsonReader): SplashAdvertisingCollectionDTO {
        // Stays null until the key is read. If campaigns appears twice, the later value wins.
        var campaigns: List<SplashCampaignDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for campaigns throws at once.
                0 -> campaigns = campaignsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaigns", "campaigns", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped so the reader stays on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} reaches here with campaigns still null and throws missingProperty.
        return SplashAdvertisingCollectionDTO(
            campaigns = campaigns ?: throw Util.missingProperty("campaigns", "campaigns", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SplashAdvertisingCollectionDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaigns")
        campaignsAdapter.toJson(writer, value_.campaigns)
        writer.endObject()
    }
}
