/*
 * Builds the draft body sent to the server from a form's values and the given image URIs.
 */
package calvovia.drafts.impl

import com.fenlelia.motor.calvovia.drafts.DraftDTO
import com.oblera.formbuilder.entities.Form

fun Form.toDraft(images: java.util.ArrayList<String>) : DraftDTO{
    // Blank values are dropped first, so an empty field is sent as null; keys not named below are
    // ignored.
    val data = formValues.filterValues { it.isNotBlank() }
    // hidePhone becomes true only for "true" in any letter case; "yes" gives false.
    return DraftDTO(
        adId = resourceId,
        makeId = data["makeId"],
        fuelId = data["fuelId"],
        year = data["year"],
        modelId = data["modelId"],
        model = data["model"],
        bodyTypeId = data["bodyTypeId"],
        powerElectric = data["powerElectric"],
        cubicCapacity = data["cubicCapacity"],
        mileage = data["mileage"],
        colour = data["colour"],
        price = data["price"],
        comments = data["comments"],
        provinceId = data["provinceId"],
        hidePhone = data["hidePhone"]?.toBoolean(),
        phone = data["phone"],
        email = data["email"],
        images = images
    )
}
