/*
 * Reads and writes LocationProfessionalSellerDTO with Moshi by matching six fixed JSON keys. The
 * constructor builds one delegate adapter per value shape from the given Moshi. fromJson streams
 * the object, maps each key's index in options to a local, and builds the DTO only after the
 * object closes. Required fields fail on an explicit null while reading and on absence after
 * endObject. toJson writes the six keys in a fixed order.
 */
package coches.net.adDetail.model.dto.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocationProfessionalSellerDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocationProfessionalSellerDTO>() {

    /**
     * The order of these names fixes the indexes 0 to 5 that selectName returns in fromJson, so
     * reordering them without changing the when branches would mix up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "city",
        "address",
        "province",
        "provinceId",
        "zipCode",
        "provinceIds",
    )

    /**
     * City, address and zipCode all use this adapter, and its nullable type lets a JSON null be
     * stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "city",
    )

    /**
     * Province gets its own non-null String adapter so that a null result can be rejected.
     */
    private val provinceAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "province",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "provinceId",
    )

    /**
     * The list is requested as a parameterized List of String, so Moshi builds a collection
     * adapter that reads each element as a string.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, String::class.java),
        emptySet(),
        "availableProvinceIds",
    )

    override fun fromJson(reader: JsonReader): LocationProfessionalSellerDTO {
        // Each local starts as null, so a null after the loop means the key was absent, or for the
        // nullable fields was explicitly null.
        var city: String? = null
        var address: String? = null
        var province: String? = null
        var provinceId: Int? = null
        var zipCode: String? = null
        var availableProvinceIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched name's index in options, or -1 for any other key, and
            // a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> city = stringAdapter.fromJson(reader)
                1 -> address = stringAdapter.fromJson(reader)
                // A province key that is present but null is rejected at once, with the reader's
                // current path in the error.
                2 -> province = provinceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("province", "province", reader)
                3 -> provinceId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("provinceId", "provinceId", reader)
                4 -> zipCode = stringAdapter.fromJson(reader)
                // The JSON key provinceIds fills the property availableProvinceIds, which is why
                // the error names both.
                5 -> availableProvinceIds = stringListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("availableProvinceIds", "provinceIds", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields still null here were absent. Arguments are evaluated in order, so an
        // object holding only city fails on province first.
        return LocationProfessionalSellerDTO(
            city = city,
            address = address,
            province = province ?: throw Util.missingProperty("province", "province", reader),
            provinceId = provinceId ?: throw Util.missingProperty("provinceId", "provinceId", reader),
            zipCode = zipCode,
            availableProvinceIds = availableProvinceIds
                ?: throw Util.missingProperty("availableProvinceIds", "provinceIds", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationProfessionalSellerDTO?) {
        // Callers that need to write null must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The property availableProvinceIds is written under the key provinceIds, which mirrors
        // the name used when reading.
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("province")
        provinceAdapter.toJson(writer, value.province)
        writer.name("provinceId")
        intAdapter.toJson(writer, value.provinceId)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("provinceIds")
        stringListAdapter.toJson(writer, value.availableProvinceIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocationProfessionalSellerDTO)"
}
