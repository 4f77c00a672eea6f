package app.motorbike.ads

import com.fenlelia.motor.calvovia.ads.AdDTO
import com.google.gson.Gson
import com.oblera.formbuilder.entities.ImageContainer

/**
 * The values of the edition form for a published ad. Missing values are left out, and the
 * pictures become one JSON array of uploaded ImageContainers, as drafts give them.
 */
class AdDTOMapper {
    fun map(ad: AdDTO): Map<String, String> {
        val values = mapOf(
            "makeId" to ad.makeId,
            "fuelId" to ad.fuelId,
            "year" to ad.year,
            "modelId" to ad.modelId,
            "model" to ad.model,
            "bodyTypeId" to ad.bodyTypeId,
            "powerElectric" to ad.powerElectric,
            "cubicCapacity" to ad.cubicCapacity,
            "mileage" to ad.mileage,
            "colour" to ad.colour,
            "price" to ad.price,
            "comments" to ad.comments,
            "provinceId" to ad.provinceId,
            "email" to ad.email,
            "phone" to ad.phone,
            "images" to ad.images?.let { urls -> Gson().toJson(urls.map { ImageContainer(it, it) }) },
        )
        @Suppress("UNCHECKED_CAST")
        return values.filterValues { it != null } as Map<String, String>
    }
}
