/*
 * Helpers that read picker selections from form-builder fields and forms, giving the chosen
 * option's text or an OptionValue.
 */
package ad.analytics

import cognition.OptionValue
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.PickerField
import com.oblera.formbuilder.tracker.FormBuilderEvent

object InsertionFormUtils {
    fun getSelectedText(value: FormBuilderEvent.OnFieldSetValue): String {
        val option = value.field.dataItems.firstOrNull { it.value == value.value }
        // Falls back to "N/A", not an empty string, when the set value matches no data item.
        return option?.text ?: "N/A"
    }

    fun findPickerField(form: Form, fieldId: String): PickerField? {
        // Returns null both when no field has this id and when the first field with it is not a
        // picker.
        return form.allFields.firstOrNull { it.id == fieldId } as? PickerField
    }

    fun toSelectedOption(pickerField: PickerField): OptionValue? {
        // Yields null when no data item matches the picker's current value.
        return pickerField.dataItems
            ?.firstOrNull { it.value == pickerField.value }
            ?.let {
                OptionValue(it.text, it.value)
            }
    }
}
