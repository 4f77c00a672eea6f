/*
 * A Moshi model of an ad: an id, vehicle attributes, price, comments, location, contact data,
 * image list and publication origin. Only adId is non-null. Values such as year, mileage and price
 * are kept as strings.
 */
package com.fenlelia.motor.calvovia.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter tells Moshi to use the generated AdDTOJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class AdDTO(
    @Json(name = "adId") val adId: String,
    @Json(name = "makeId") val makeId: String?,
    @Json(name = "fuelId") val fuelId: String?,
    @Json(name = "year") val year: String?,
    @Json(name = "modelId") val modelId: String?,
    @Json(name = "model") val model: String?,
    @Json(name = "bodyTypeId") val bodyTypeId: String?,
    @Json(name = "powerElectric") val powerElectric: String?,
    @Json(name = "cubicCapacity") val cubicCapacity: String?,
    @Json(name = "mileage") val mileage: String?,
    @Json(name = "colour") val colour: String?,
    @Json(name = "price") val price: String?,
    @Json(name = "comments") val comments: String?,
    @Json(name = "provinceId") val provinceId: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "images") val images: List<String>?,
    @Json(name = "publicationOrigin") val publicationOrigin: String?,
)
