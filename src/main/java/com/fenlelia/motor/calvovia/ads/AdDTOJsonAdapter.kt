package com.fenlelia.motor.calvovia.ads

import Aq.b_2
import zq.A_2
import zq.D_2
import zq.H_2
import zq.r_2
import zq.w_2

/**
 * Reads and writes AdDTO under the JSON key names listed in options, one key per constructor
 * field.
 */
class AdDTOJsonAdapter(
    moshi: D_2
) : r_2<AdDTO>() {
    /**
     * The branch numbers below follow this order: adId is 0 and publicationOrigin is 17.
     * Reordering this list without the when branches assigns values to the wrong fields.
     */
    private val options: w_2.a_2 = w_2.a_2.a("adId", "makeId", "fuelId",
            "year", "modelId", "model", "bodyTypeId", "powerElectric", "cubicCapacity",
            "mileage", "colour", "price", "comments", "provinceId", "email", "phone", "images",
            "publicationOrigin")
    private val adIdAdapter: r_2<String> = moshi.b(String::class.java, emptySet(), "adId")

    /**
     * One nullable String adapter is shared by every optional string field; only adId gets its
     * own.
     */
    private val stringAdapter: r_2<String?> = moshi.b(String::class.java, emptySet(), "makeId")

    private val imagesAdapter: r_2<List<String>?> = moshi.b(H_2.d(List::class.java, String::class.java), emptySet(), "images")

    override fun b(reader: w_2): AdDTO {
        reader.b()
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
        while (reader.o()) {
            when (reader.N(options)) {
                -1 -> {
                    reader.Q()
                    reader.T()
                }
                // An adId that is present but null throws here. If a key repeats, the later value
                // overwrites the earlier one.
                0 -> adId = adIdAdapter.b(reader) ?: throw b_2.l("adId", "adId", reader)
                1 -> makeId = stringAdapter.b(reader)
                2 -> fuelId = stringAdapter.b(reader)
                3 -> year = stringAdapter.b(reader)
                4 -> modelId = stringAdapter.b(reader)
                5 -> model = stringAdapter.b(reader)
                6 -> bodyTypeId = stringAdapter.b(reader)
                7 -> powerElectric = stringAdapter.b(reader)
                8 -> cubicCapacity = stringAdapter.b(reader)
                9 -> mileage = stringAdapter.b(reader)
                10 -> colour = stringAdapter.b(reader)
                11 -> price = stringAdapter.b(reader)
                12 -> comments = stringAdapter.b(reader)
                13 -> provinceId = stringAdapter.b(reader)
                14 -> email = stringAdapter.b(reader)
                15 -> phone = stringAdapter.b(reader)
                16 -> images = imagesAdapter.b(reader)
                17 -> publicationOrigin = stringAdapter.b(reader)
            }
        }
        reader.l()
        // A missing adId throws; every other field that never appeared stays null.
        return AdDTO(adId = adId ?: throw b_2.f("adId", "adId", reader),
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

    override fun d(writer: A_2, value_: AdDTO?) {
        // A null value throws NullPointerException instead of writing anything.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Every key is passed to the writer in declaration order, optional fields included even
        // when their value is null.
        writer.q("adId")
        adIdAdapter.d(writer, value_.adId)
        writer.q("makeId")
        stringAdapter.d(writer, value_.makeId)
        writer.q("fuelId")
        stringAdapter.d(writer, value_.fuelId)
        writer.q("year")
        stringAdapter.d(writer, value_.year)
        writer.q("modelId")
        stringAdapter.d(writer, value_.modelId)
        writer.q("model")
        stringAdapter.d(writer, value_.model)
        writer.q("bodyTypeId")
        stringAdapter.d(writer, value_.bodyTypeId)
        writer.q("powerElectric")
        stringAdapter.d(writer, value_.powerElectric)
        writer.q("cubicCapacity")
        stringAdapter.d(writer, value_.cubicCapacity)
        writer.q("mileage")
        stringAdapter.d(writer, value_.mileage)
        writer.q("colour")
        stringAdapter.d(writer, value_.colour)
        writer.q("price")
        stringAdapter.d(writer, value_.price)
        writer.q("comments")
        stringAdapter.d(writer, value_.comments)
        writer.q("provinceId")
        stringAdapter.d(writer, value_.provinceId)
        writer.q("email")
        stringAdapter.d(writer, value_.email)
        writer.q("phone")
        stringAdapter.d(writer, value_.phone)
        writer.q("images")
        imagesAdapter.d(writer, value_.images)
        writer.q("publicationOrigin")
        stringAdapter.d(writer, value_.publicationOrigin)
        writer.m()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdDTO)"
}
