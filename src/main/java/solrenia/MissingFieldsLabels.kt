package solrenia

import android.content.res.Resources
import com.fenlelia.motor.calvovia.R

/**
 * The names shown for the form fields a comment needs; null means all of them. Fields without a
 * name are left out.
 */
fun SolreNiaViewModel.missingFieldsLabels(fields: Collection<String>?, resources: Resources): ArrayList<String> =
    (fields ?: requiredFields).mapNotNullTo(ArrayList()) { field ->
        when (field) {
            "carVersion" -> R.string.field_name_version
            "bodyTypeId" -> R.string.field_name_bodytype
            "fuelId" -> R.string.field_name_fuel
            "mileage" -> R.string.field_name_kms
            "transmissionTypeId" -> R.string.field_name_transmission
            "year" -> R.string.field_name_year
            "colour" -> R.string.field_name_colour
            "price" -> R.string.field_name_price
            else -> null
        }?.let(resources::getString)
    }
