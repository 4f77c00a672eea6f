package com.oblera.formbuilder.entities

/**
 * Data to apply to a field: any non-null member replaces the field's one. isRemote asks for the
 * rest of the data to be loaded through the FieldDataRepository; fields holds the data of the
 * children of a FieldSet, by id.
 */
class FieldData @JvmOverloads constructor(
    val value: String? = null,
    val label: String? = null,
    val hint: String? = null,
    val dataItems: List<DataItem>? = null,
    val isHidden: Boolean? = null,
    val isDisabled: Boolean? = null,
    val isRequired: Boolean? = null,
    val fields: Map<String, FieldData>? = null,
    val constraints: List<Constraint>? = null,
    val isRemote: Boolean = false,
)
