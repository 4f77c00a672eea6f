/*
 * Chooses and inflates the layout for a field. The per-type, per-style map given at construction
 * wins; otherwise the fixed layout for the type is used, with the picker's style choosing among
 * its variants.
 */
package com.oblera.formui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formui.R
import com.oblera.formui.base.adapter.FieldViewSelector

/**
 * Picks the layout of a field in layouts, by its type and then its style ("" for no style), and
 * falls back to the library's layout for the type.
 */
open class DefaultFieldViewSelector(private val layouts: Map<FieldType, Map<String, Int>>) : FieldViewSelector {

    override fun createFieldView(parent: ViewGroup, field: Field): View {
        // A null style is looked up as "". With {PICKER: {"": L}}, a picker without a style gets
        // L, while a picker with style "BUTTONS" misses the map and falls back to the buttons
        // layout.
        val layout = layouts[field.type]?.get(field.style.orEmpty()) ?: defaultLayout(field.type, field.style)
        // The view is not attached here; the caller adds it to the parent.
        return LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }

    /**
     * This is used as an expression with no else branch, so each FieldType needs a branch here.
     */
    private fun defaultLayout(type: FieldType, style: String?): Int = when (type) {
        FieldType.TEXT -> R.layout.formbuilder_field_text
        FieldType.NUMERIC -> R.layout.formbuilder_field_numeric
        FieldType.PICKER -> when (style) {
            "BUTTONS" -> R.layout.formbuilder_field_picker_buttons
            "STEPPER" -> R.layout.formbuilder_field_picker_stepper_row
            "COLOR" -> R.layout.formbuilder_field_picker_color
            "FILTER" -> R.layout.formbuilder_field_picker_filter
            else -> R.layout.formbuilder_field_picker
        }
        FieldType.SWITCH -> R.layout.formbuilder_field_switch
        FieldType.IMAGES -> R.layout.formbuilder_field_images
        FieldType.MAP -> R.layout.formbuilder_field_text
        FieldType.FIELDSET -> R.layout.formbuilder_field_set
    }
}
