/*
 * Reads and writes DraftDTO as a JSON object with Moshi, using per-type adapters created once in
 * the constructor. fromJson matches each name against options by index and skips unknown names. It
 * rejects a null or absent adId and a null publicationOrigin. A bit mask records whether
 * publicationOrigin was present: if so, the primary constructor is called; if not, the Kotlin
 * default-argument constructor is found by reflection, cached and called with the mask so the
 * default applies. toJson writes all nineteen properties in the declared order.
 */
package com.fenlelia.motor.calvovia.drafts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DraftDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DraftDTO>() {
    /**
     * The order of these names fixes the indices selectName returns, so the when branches in
     * fromJson must keep the same numbering; for example "hidePhone" is 15 and "publicationOrigin"
     * is 18.
     */
    val options: JsonReader.Options = JsonReader.Options.of("adId", "makeId", "fuelId", "year", "modelId", "model", "bodyTypeId", "powerElectric", "cubicCapacity", "mileage", "colour", "price", "comments", "provinceId", "email", "hidePhone", "phone", "images", "publicationOrigin")
    /**
     * Shared by the two non-null strings, adId and publicationOrigin. Whatever it returns is
     * null-checked in fromJson.
     */
    val adIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adId")
    /**
     * Shared by every nullable String property, so a JSON null in any of them is kept as null.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "makeId")
    /**
     * Uses the boxed Boolean type so that hidePhone can hold null.
     */
    val hidePhoneAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hidePhone")
    /**
     * Built with Types.newParameterizedType because the String element type cannot be expressed by
     * a class literal alone.
     */
    val imagesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")
    /**
     * Keeps the default-argument constructor after its first reflective lookup. It is volatile so
     * a value stored by one thread is seen by others.
     */
    @Volatile
    var cachedConstructor: Constructor<DraftDTO>? = null

    override fun toString(): String {
        return buildString(30) { append("GeneratedJsonAdapter(DraftDTO)") }
    }

    override fun fromJson(reader: JsonReader): DraftDTO {
        // Starts with all bits set. Bit 18 stands for publicationOrigin, and a set bit means the
        // constructor should use the default.
        var mask: Int = -1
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
        var hidePhone: Boolean? = null
        var phone: String? = null
        var images: List<String>? = null
        var publicationOrigin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not found in options gives -1; that name and its value are skipped, so extra
            // fields do not make parsing fail.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    adId = adIdAdapter.fromJson(reader)
                    // An explicit JSON null for adId is rejected here. An absent adId is only
                    // caught after the whole object has been read.
                    if (adId == null) {
                        throw Util.unexpectedNull("adId", "adId", reader)
                    }
                }

                1 -> {
                    makeId = stringAdapter.fromJson(reader)
                }

                2 -> {
                    fuelId = stringAdapter.fromJson(reader)
                }

                3 -> {
                    year = stringAdapter.fromJson(reader)
                }

                4 -> {
                    modelId = stringAdapter.fromJson(reader)
                }

                5 -> {
                    model = stringAdapter.fromJson(reader)
                }

                6 -> {
                    bodyTypeId = stringAdapter.fromJson(reader)
                }

                7 -> {
                    powerElectric = stringAdapter.fromJson(reader)
                }

                8 -> {
                    cubicCapacity = stringAdapter.fromJson(reader)
                }

                9 -> {
                    mileage = stringAdapter.fromJson(reader)
                }

                10 -> {
                    colour = stringAdapter.fromJson(reader)
                }

                11 -> {
                    price = stringAdapter.fromJson(reader)
                }

                12 -> {
                    comments = stringAdapter.fromJson(reader)
                }

                13 -> {
                    provinceId = stringAdapter.fromJson(reader)
                }

                14 -> {
                    email = stringAdapter.fromJson(reader)
                }

                15 -> {
                    hidePhone = hidePhoneAdapter.fromJson(reader)
                }

                16 -> {
                    phone = stringAdapter.fromJson(reader)
                }

                17 -> {
                    images = imagesAdapter.fromJson(reader)
                }

                18 -> {
                    publicationOrigin = adIdAdapter.fromJson(reader)
                    // Unlike an absent value, an explicit null is not replaced by the default but
                    // rejected.
                    if (publicationOrigin == null) {
                        throw Util.unexpectedNull("publicationOrigin", "publicationOrigin", reader)
                    }
                    // -262145 is the inverse of 1 shl 18 (262144), so this clears only bit 18 and
                    // marks publicationOrigin as supplied; for example, -1 becomes -262145.
                    mask = mask and  -262145
                }
            }
        }
        reader.endObject()
        // A mask of -262145 means the only defaultable property was supplied. The primary
        // constructor can then be called without reflection, and the cast of publicationOrigin to
        // a non-null String holds.
        if (mask == -262145) {
            if (adId == null) {
                throw Util.missingProperty("adId", "adId", reader)
            }
            return DraftDTO(adId, makeId, fuelId, year, modelId, model, bodyTypeId, powerElectric, cubicCapacity, mileage, colour, price, comments, provinceId, email, hidePhone, phone, images, publicationOrigin as kotlin.String)
        } else {
            // The synthetic constructor fills in the default publicationOrigin
            val localConstructor: Constructor<DraftDTO> = this.cachedConstructor
                ?: DraftDTO::class.java.getDeclaredConstructor(java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.Boolean::class.java, java.lang.String::class.java,
                    java.util.List::class.java, java.lang.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.cachedConstructor = it }
            // Each branch repeats this check so a missing adId fails before any constructor is
            // invoked. Here it runs after the lookup, so the constructor may be cached even when
            // parsing fails.
            if (adId == null) {
                throw Util.missingProperty("adId", "adId", reader)
            }
            // The synthetic constructor takes the mask and a null marker after the nineteen
            // values. With bit 18 still set, the null publicationOrigin passed here is replaced by
            // "motos".
            return localConstructor.newInstance(adId, makeId, fuelId, year, modelId, model, bodyTypeId, powerElectric, cubicCapacity, mileage, colour, price, comments, provinceId, email, hidePhone, phone, images, publicationOrigin, mask, null)
        }
    }

    /**
     * A null DraftDTO throws instead of being written; callers must wrap the adapter with
     * nullSafe() to allow one. The properties are emitted in the same order as options, using the
     * same adapters as fromJson.
     */
    override fun toJson(writer: JsonWriter, value: DraftDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        this.adIdAdapter.toJson(writer, value.adId)
        writer.name("makeId")
        this.stringAdapter.toJson(writer, value.makeId)
        writer.name("fuelId")
        this.stringAdapter.toJson(writer, value.fuelId)
        writer.name("year")
        this.stringAdapter.toJson(writer, value.year)
        writer.name("modelId")
        this.stringAdapter.toJson(writer, value.modelId)
        writer.name("model")
        this.stringAdapter.toJson(writer, value.model)
        writer.name("bodyTypeId")
        this.stringAdapter.toJson(writer, value.bodyTypeId)
        writer.name("powerElectric")
        this.stringAdapter.toJson(writer, value.powerElectric)
        writer.name("cubicCapacity")
        this.stringAdapter.toJson(writer, value.cubicCapacity)
        writer.name("mileage")
        this.stringAdapter.toJson(writer, value.mileage)
        writer.name("colour")
        this.stringAdapter.toJson(writer, value.colour)
        writer.name("price")
        this.stringAdapter.toJson(writer, value.price)
        writer.name("comments")
        this.stringAdapter.toJson(writer, value.comments)
        writer.name("provinceId")
        this.stringAdapter.toJson(writer, value.provinceId)
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("hidePhone")
        this.hidePhoneAdapter.toJson(writer, value.hidePhone)
        writer.name("phone")
        this.stringAdapter.toJson(writer, value.phone)
        writer.name("images")
        this.imagesAdapter.toJson(writer, value.images)
        writer.name("publicationOrigin")
        // Goes through the non-null adapter, since a constructed DraftDTO always has a
        // publicationOrigin.
        this.adIdAdapter.toJson(writer, value.publicationOrigin)
        writer.endObject()
    }
}
