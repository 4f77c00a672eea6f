package com.oblera.formbuilder.entities

/**
 * Ties field to the fields it depends on. When one of them changes, the field is reset to
 * fieldData (by default an empty value) and, when fieldData is remote, its data is loaded again
 * with the dependent fields' values.
 */
class Rule @JvmOverloads constructor(
    val field: Field,
    val dependentFields: List<Field>,
    val fieldData: FieldData = FieldData(value = "", isRemote = true),
) {
    /** Null when changedField is not one this rule depends on. */
    fun execute(changedField: Field): FieldData? =
        if (dependentFields.any { it.id == changedField.id }) fieldData else null

    /** Reload of the field: its data again, keeping its value. */
    fun execute(): FieldData? =
        if (dependentFields.any { it.value.isBlank() }) null
        else FieldData(isRemote = fieldData.isRemote)
}
