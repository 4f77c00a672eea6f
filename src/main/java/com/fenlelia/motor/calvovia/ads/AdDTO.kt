package com.fenlelia.motor.calvovia.ads

import zq.p_2
import zq.s_2

/**
 * adId is the only required field. Every other field is a nullable string, including numeric ones
 * such as year, mileage and price.
 */
@s_2(generateAdapter = true)
data class AdDTO(
    @p_2(name = "adId") val adId: String,
    @p_2(name = "makeId") val makeId: String?,
    @p_2(name = "fuelId") val fuelId: String?,
    @p_2(name = "year") val year: String?,
    @p_2(name = "modelId") val modelId: String?,
    @p_2(name = "model") val model: String?,
    @p_2(name = "bodyTypeId") val bodyTypeId: String?,
    @p_2(name = "powerElectric") val powerElectric: String?,
    @p_2(name = "cubicCapacity") val cubicCapacity: String?,
    @p_2(name = "mileage") val mileage: String?,
    @p_2(name = "colour") val colour: String?,
    @p_2(name = "price") val price: String?,
    @p_2(name = "comments") val comments: String?,
    @p_2(name = "provinceId") val provinceId: String?,
    @p_2(name = "email") val email: String?,
    @p_2(name = "phone") val phone: String?,
    @p_2(name = "images") val images: List<String>?,
    @p_2(name = "publicationOrigin") val publicationOrigin: String?,
)
