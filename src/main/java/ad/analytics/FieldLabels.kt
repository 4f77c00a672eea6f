/*
 * Holds an ordered map from form field ids to short label strings, and resolves a field to the
 * text it shows.
 */
package ad.analytics

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.PickerField

object FieldLabels {
    /**
     * linkedMapOf keeps insertion order, so code iterating these labels sees them in exactly this
     * listed order.
     */
    @JvmField val labels = linkedMapOf(
        "images" to "fotos",
        "makeId" to "marca",
        "modelId" to "modelo",
        "bodyTypeId" to "carroceria",
        "fuelId" to "combustible",
        "year" to "year",
        "model" to "modelo texto",
        "powerElectric" to "kw",
        "cubicCapacity" to "cilindrada",
        "mileage" to "kilometros",
        "colour" to "color",
        "price" to "precio",
        "comments" to "comentarios",
        "provinceId" to "provincia",
        "phone" to "telefono"
    )

    fun getFieldText(field: Field): String {
        if (field is PickerField) {
            // For a picker, the first data item whose value equals the field's value supplies the
            // text; no match gives an empty string.
            val option = field.dataItems.firstOrNull { it.value == field.value }
            return option?.text ?: ""
        }
        // Non-picker fields must hold a non-null value here, otherwise the !! throws a
        // NullPointerException.
        return field.value!!
    }
}
