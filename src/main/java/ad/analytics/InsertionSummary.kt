package ad.analytics

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.PickerField

object InsertionSummary {
    /**
     * Output follows FieldLabels order, not input order, and unknown ids are dropped. Example:
     * ["phone", "images"] gives "fotos:telefono".
     */
    fun joinLabels(fields: List<String>): String {
        // Filtra los fields que están en FieldLabels.labels y mapea a su valor traducido
        return FieldLabels.labels
            .filterKeys { it in fields }
            .values
            .toList()
            .joinToString(":")
    }

    fun getDisplayText(field: Field): String {
        if (field is PickerField) {
            val option = field.dataItems.firstOrNull { it.value == field.value }
            return option?.text ?: ""
        }
        // Throws when a non-picker field has a null value.
        return field.value!!
    }
}
