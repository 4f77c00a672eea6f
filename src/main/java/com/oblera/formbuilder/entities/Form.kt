package com.oblera.formbuilder.entities

/**
 * A loaded form. type "step" shows each top-level FieldSet as a page; any other type shows all
 * fields on one page. resourceId is the id of what the form edits (an ad or a draft).
 */
class Form @JvmOverloads constructor(
    val id: String,
    val resourceId: String,
    val type: String,
    val label: String?,
    val actionLabel: String?,
    val fields: List<Field>,
    val rules: List<Rule> = emptyList(),
) {
    var currentPage: String = ""
    var currentField: String = ""

    /** Every field, the children of FieldSets included, in form order. */
    val allFields: List<Field>
        get() = fields.flatMap { if (it is FieldSet) listOf(it) + it.fields else listOf(it) }

    val fieldsMap: Map<String, Field>
        get() = allFields.associateBy { it.id }

    /** The value of every field but FieldSets, by id. */
    val formValues: Map<String, String>
        get() = allFields.filter { it !is FieldSet }.associate { it.id to it.value }

    /** Validation messages of the fields in error, by field id. */
    val errors: Map<String, List<String>>
        get() = allFields.associate { it.id to it.validate() }.filterValues { it.isNotEmpty() }

    fun setErrorMessagesToFields(errors: Map<String, List<String>>) {
        allFields.forEach { it.errorMessages = errors[it.id].orEmpty() }
    }

    /** The rule that sets field, if any. */
    fun getFieldRule(field: Field): Rule? = rules.firstOrNull { it.field.id == field.id }

    fun findPickerField(id: String): PickerField? = fieldsMap[id] as? PickerField
}
