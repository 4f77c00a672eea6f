/*
 * Converts AdDTO to and from JSON using three delegate adapters that Moshi provides in the
 * constructor. Reading matches each key against a precomputed Options list, and the returned index
 * picks which local variable to fill. adId is required: an explicit null or an absent key both
 * throw. Writing emits each property name in a fixed order, followed by its value. Whether null
 * values actually appear depends on the writer's serializeNulls setting.
 */
package com.fenlelia.motor.calvovia.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdDTO>() {
    /**
     * The position of each name is the index that fromJson's when branches rely on; for example,
     * "images" must stay at 16. Reordering this list without changing those branches would put
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adId", "makeId", "fuelId",
            "year", "modelId", "model", "bodyTypeId", "powerElectric", "cubicCapacity",
            "mileage", "colour", "price", "comments", "provinceId", "email", "phone", "images",
            "publicationOrigin")
    /**
     * Moshi's String adapter is null-safe, so this can still return null despite its type;
     * fromJson checks adId explicitly for that reason.
     */
    private val adIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adId")

    /**
     * One adapter is shared by all 16 nullable string properties; the last argument only names the
     * field in error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "makeId")

    /**
     * Built from a parameterized List<String> type so the elements are read as strings.
     */
    private val imagesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

    override fun fromJson(reader: JsonReader): AdDTO {
        reader.beginObject()
        // Every local starts as null, so a key absent from the JSON leaves its property null.
        var adId: String? = null
        var makeId: String? = null
        var fuelId: String? = null
        var year: String? = null
        var modelId: String? = null
        var model: String? = null
        var bodyTypeId: String? = null
        var powerElectric: String? = null
        var cubicCapacity: String? = null
        var mileage: String? = null
        var colour: String? = null
        var price: String? = null
        var comments: String? = null
        var provinceId: String? = null
        var email: String? = null
        var phone: String? = null
        var images: List<String>? = null
        var publicationOrigin: String? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key returns -1; both its name and its value are skipped, so extra
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "adId": null fails here immediately with unexpectedNull.
                0 -> adId = adIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId", "adId", reader)
                // Nullable fields accept JSON null; for example, "makeId": null gives makeId =
                // null.
                1 -> makeId = stringAdapter.fromJson(reader)
                2 -> fuelId = stringAdapter.fromJson(reader)
                3 -> year = stringAdapter.fromJson(reader)
                4 -> modelId = stringAdapter.fromJson(reader)
                5 -> model = stringAdapter.fromJson(reader)
                6 -> bodyTypeId = stringAdapter.fromJson(reader)
                7 -> powerElectric = stringAdapter.fromJson(reader)
                8 -> cubicCapacity = stringAdapter.fromJson(reader)
                9 -> mileage = stringAdapter.fromJson(reader)
                10 -> colour = stringAdapter.fromJson(reader)
                11 -> price = stringAdapter.fromJson(reader)
                12 -> comments = stringAdapter.fromJson(reader)
                13 -> provinceId = stringAdapter.fromJson(reader)
                14 -> email = stringAdapter.fromJson(reader)
                15 -> phone = stringAdapter.fromJson(reader)
                16 -> images = imagesAdapter.fromJson(reader)
                17 -> publicationOrigin = stringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, which the loop leaves unread.
        reader.endObject()
        // adId is still null here only if the key never appeared; for example, {"makeId":"3"}
        // throws missingProperty.
        return AdDTO(adId = adId ?: throw Util.missingProperty("adId", "adId", reader),
                makeId = makeId,
                fuelId = fuelId,
                year = year,
                modelId = modelId,
                model = model,
                bodyTypeId = bodyTypeId,
                powerElectric = powerElectric,
                cubicCapacity = cubicCapacity,
                mileage = mileage,
                colour = colour,
                price = price,
                comments = comments,
                provinceId = provinceId,
                email = email,
                phone = phone,
                images = images,
                publicationOrigin = publicationOrigin)
    }

    override fun toJson(writer: JsonWriter, value_: AdDTO?) {
        // A null AdDTO is rejected; writing null needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options list.
        writer.name("adId")
        adIdAdapter.toJson(writer, value_.adId)
        writer.name("makeId")
        stringAdapter.toJson(writer, value_.makeId)
        writer.name("fuelId")
        stringAdapter.toJson(writer, value_.fuelId)
        writer.name("year")
        stringAdapter.toJson(writer, value_.year)
        writer.name("modelId")
        stringAdapter.toJson(writer, value_.modelId)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("bodyTypeId")
        stringAdapter.toJson(writer, value_.bodyTypeId)
        writer.name("powerElectric")
        stringAdapter.toJson(writer, value_.powerElectric)
        writer.name("cubicCapacity")
        stringAdapter.toJson(writer, value_.cubicCapacity)
        writer.name("mileage")
        stringAdapter.toJson(writer, value_.mileage)
        writer.name("colour")
        stringAdapter.toJson(writer, value_.colour)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("comments")
        stringAdapter.toJson(writer, value_.comments)
        writer.name("provinceId")
        stringAdapter.toJson(writer, value_.provinceId)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("images")
        // The images list is written as a JSON array of strings.
        imagesAdapter.toJson(writer, value_.images)
        writer.name("publicationOrigin")
        stringAdapter.toJson(writer, value_.publicationOrigin)
        writer.endObject()
    }

    /**
     * Identifies the adapter in logs and error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AdDTO)"
}
