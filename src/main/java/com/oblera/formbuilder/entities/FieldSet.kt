package com.oblera.formbuilder.entities

/**
 * A group of fields. In a "step" form each top-level FieldSet is one page.
 */
class FieldSet @JvmOverloads constructor(
    id: String,
    label: String?,
    val fields: List<Field>,
    style: String? = null,
) : Field(id, FieldType.FIELDSET, label, style = style) {

    fun getField(id: String): Field? = fields.firstOrNull { it.id == id }

    override fun validate(): List<String> = emptyList()
}
