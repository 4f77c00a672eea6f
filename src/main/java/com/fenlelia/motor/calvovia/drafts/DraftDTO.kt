/*
 * Models a draft ad as Moshi-mapped JSON and turns it into a map of string form fields.
 * publicationOrigin falls back to "motos" when not given. withPhone returns a copy rather than
 * changing the instance. toFormFields reads the current values and passes the resulting map
 * through EventParams.of.
 */
package com.fenlelia.motor.calvovia.drafts

import com.google.gson.Gson
import com.oblera.formbuilder.entities.ImageContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tracking.EventParams

@JsonClass(generateAdapter = true)
data class DraftDTO(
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
    @Json(name = "hidePhone") val hidePhone: Boolean?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "images") val images: List<String>?,
    @Json(name = "publicationOrigin") val publicationOrigin: String = "motos"
) {
    /**
     * Uses the data-class copy, so adId, images and every other property keep their values.
     */
    fun withPhone(phone: String): DraftDTO = copy(phone = phone)

    /**
     * adId and publicationOrigin are left out of the map. When images is null, the "images" entry
     * is null too, not an empty JSON array.
     */
    fun toFormFields(): Map<String, String> {
        // Each image URL is serialized as an ImageContainer using the URL for both of its values
        val updatedImages = images?.let { imagesUrl ->
            Gson().toJson(imagesUrl.map { image -> ImageContainer(image, image) })
        }
        // A null hidePhone is sent as "true", and an explicit false as "false". The other values
        // pass through unchanged, nulls included.
        return EventParams.of(
            mapOf(
                "images" to updatedImages,
                "makeId" to makeId,
                "fuelId" to fuelId,
                "year" to year,
                "modelId" to modelId,
                "model" to model,
                "bodyTypeId" to bodyTypeId,
                "powerElectric" to powerElectric,
                "cubicCapacity" to cubicCapacity,
                "colour" to colour,
                "mileage" to mileage,
                "price" to price,
                "comments" to comments,
                "provinceId" to provinceId,
                "hidePhone" to (hidePhone ?: true).toString(),
                "phone" to phone,
                "email" to email
            )
        )
    }
}
