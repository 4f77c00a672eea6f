package com.oblera.formbuilder.entities

/**
 * A field whose value is chosen among its dataItems.
 */
class PickerField @JvmOverloads constructor(
    id: String,
    label: String?,
    hint: String? = null,
    value: String = "",
    style: String? = null,
    dataItems: List<DataItem> = emptyList(),
) : Field(id, FieldType.PICKER, label, hint, value, style, dataItems)
