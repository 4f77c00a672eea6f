/*
 * Shows a PickerField as a labelled checkbox with an error line below it, stores the value as the
 * text "true" or "false", and sends each user toggle through FieldActions.setValueField. bindField
 * must run before toggles are sent, because until then picker is null and checkValue does nothing.
 * Each bind redraws the label, checked state and errors, so the same view can be bound to another
 * field.
 */
package com.oblera.formui.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.PickerField
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.R
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView

class PickerCheckboxFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.formbuilder_pickerCheckboxStyle
) : LinearLayout(context, attrs, defStyleAttr), FieldView {

    private var picker: PickerField? = null
    private var fieldActions: FieldActions? = null

    private val checkbox: AppCompatCheckBox
    private val error: TextView

    override fun bindField(field: Field, actions: FieldActions) {
        picker = field as PickerField
        fieldActions = actions
        initFieldView(field)
        BaseFieldHook.onBind(field, this)
    }

    private fun initFieldView(picker: PickerField) {
        checkbox.text = picker.label
        // The listener is detached while isChecked is set, so binding sends no value.
        // initErrorText runs afterwards so the bound error state wins.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = isChecked(picker)
        checkbox.setOnCheckedChangeListener { _, checked -> checkValue(checked) }
        initErrorText(picker)
    }

    private fun initErrorText(field: Field) {
        if (field.hasErrorMessages()) {
            error.text = field.errorMessages.joinToString("\n")
            error.visibility = View.VISIBLE
        } else {
            error.visibility = View.GONE
        }
    }

    /**
     * Only the exact text "true" checks the box, which is the same text checked.toString() sends,
     * so a stored value round-trips; "TRUE" or "1" leaves it unchecked.
     */
    private fun isChecked(picker: PickerField) = CHECKED == picker.value

    private fun checkValue(checked: Boolean) {
        picker?.let {
            // A user toggle hides the error at once, before the new value is sent.
            error.visibility = View.GONE
            fieldActions?.setValueField(it, checked.toString())
        }
    }

    init {
        orientation = VERTICAL
        // Inflating with this as parent adds the layout's views to this LinearLayout; the !!
        // lookups throw if the layout lacks either id.
        val root = View.inflate(context, R.layout.formbuilder_field_picker_checkbox, this)
        checkbox = root.findViewById<AppCompatCheckBox>(R.id.checkbox)!!
        checkbox.setOnCheckedChangeListener { _, checked -> checkValue(checked) }
        error = root.findViewById<TextView>(R.id.error)!!
    }

    companion object {
        const val CHECKED = "true"
    }
}
