/*
 * Resolves a field to its shown text: a picker's matching option text or an empty string,
 * otherwise the field's non-null value.
 */
package ad.analytics

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.PickerField

object PickerFieldText {
    fun getFieldText(field: Field): String {
        if (field is PickerField) {
            val option = field.dataItems.firstOrNull { it.value == field.value }
            return option?.text ?: ""
        }
        return field.value!!
    }
}
