package com.oblera.formbuilder.entities

/**
 * One input of a form. value is always a string ("" when empty); pickers store the value of the
 * chosen DataItem, switches "true" or "false".
 */
open class Field @JvmOverloads constructor(
    val id: String,
    val type: FieldType,
    var label: String? = null,
    var hint: String? = null,
    var value: String = "",
    val style: String? = null,
    var dataItems: List<DataItem> = emptyList(),
    var isHidden: Boolean = false,
    var isDisabled: Boolean = false,
    var isRequired: Boolean = false,
    var constraints: List<Constraint> = emptyList(),
    var tooltip: String? = null,
) {
    var isLoading: Boolean = false
    var isLoaded: Boolean = false
    var errorMessages: List<String> = emptyList()

    /** Text shown for the current value: the chosen option's text, or the value itself. */
    val display: String
        get() = dataItems.firstOrNull { it.value == value }?.text ?: value

    fun hasErrorMessages(): Boolean = errorMessages.isNotEmpty()

    /**
     * Applies the non-null members of fieldData (the value is set apart, through the rules) and
     * tells whether anything changed. Data that is still to load remotely keeps the field loading.
     */
    open fun apply(fieldData: FieldData): Boolean {
        var changed = false
        fieldData.label?.let { if (it != label) { label = it; changed = true } }
        fieldData.hint?.let { if (it != hint) { hint = it; changed = true } }
        fieldData.dataItems?.let { if (it != dataItems) { dataItems = it; changed = true } }
        fieldData.isHidden?.let { if (it != isHidden) { isHidden = it; changed = true } }
        fieldData.isDisabled?.let { if (it != isDisabled) { isDisabled = it; changed = true } }
        fieldData.isRequired?.let { if (it != isRequired) { isRequired = it; changed = true } }
        fieldData.constraints?.let { if (it != constraints) { constraints = it; changed = true } }
        if (!fieldData.isRemote && isLoading) {
            isLoading = false
            changed = true
        }
        return changed
    }

    /**
     * Messages of the broken constraints, plus a required message when the field is required and
     * empty. Hidden fields are never in error.
     */
    open fun validate(): List<String> {
        if (isHidden) return emptyList()
        val messages = constraints.filterNot { it.isValid(value) }.map { it.message }.toMutableList()
        if (isRequired && messages.isEmpty() && (value.isBlank() || value == "[]")) {
            messages.add(label ?: id)
        }
        return messages
    }
}
