package com.oblera.formbuilder.entities

/**
 * One option of a picker: the text shown and the value stored in the field.
 */
data class DataItem(val text: String, val value: String)
