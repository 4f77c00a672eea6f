package com.oblera.formbuilder.entities

/**
 * Kind of a form field; the view selector picks a layout by type and then by the field's style.
 */
enum class FieldType {
    TEXT,
    NUMERIC,
    PICKER,
    SWITCH,
    IMAGES,
    MAP,
    FIELDSET;

    companion object {
        /**
         * Unknown names fall back to TEXT, so a new server type still shows as a text input.
         */
        @JvmStatic
        fun from(name: String?): FieldType =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: TEXT
    }
}
