/*
 * Shows a form field as label, text input and error text, and reports each user edit and each
 * click on the input to the bound FieldActions. bindField fills the views and only then sets the
 * field property that the text watcher and click handler read, so neither reports anything until a
 * field is bound.
 */
package com.oblera.formui.view.text

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.R
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView

/**
 * Text and numeric fields: label, input and error. Every edit is sent as the field's value.
 */
open class TextFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), FieldView {

    private val label: TextView
    private val input: EditText
    private val error: TextView
    protected var field: Field? = null
    protected var actions: FieldActions? = null

    init {
        orientation = VERTICAL
        val root = View.inflate(context, R.layout.formbuilder_field_text_content, this)
        label = root.findViewById<TextView>(R.id.label)!!
        input = root.findViewById<EditText>(R.id.input)!!
        error = root.findViewById<TextView>(R.id.error)!!
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val current = field ?: return
                val text = s?.toString().orEmpty()
                // Skipping text equal to the stored value keeps a rebind that writes the same
                // value from sending a redundant update.
                if (text != current.value) {
                    // An edit hides the old error until a later bind shows the new messages.
                    error.visibility = View.GONE
                    actions?.setValueField(current, text)
                }
            }
        })
        input.setOnClickListener { onInputClicked() }
    }

    protected fun onInputClicked() {
        field?.let { actions?.onTextFieldClicked(it.id, it.isDisabled) }
    }

    override fun bindField(field: Field, actions: FieldActions) {
        // Cleared first so the watcher returns early while setText below writes the new value, so
        // only the user's own edits are sent.
        this.field = null
        this.actions = actions
        label.text = field.label
        input.hint = field.hint
        // Any type other than NUMERIC gets the plain text keyboard.
        input.inputType = if (field.type == FieldType.NUMERIC) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
        // Set only when it differs, so rebinding while typing keeps the cursor.
        if (input.text.toString() != field.value) input.setText(field.value)
        input.isEnabled = !field.isDisabled
        error.text = field.errorMessages.joinToString("\n")
        error.visibility = if (field.hasErrorMessages()) View.VISIBLE else View.GONE
        this.field = field
        // Runs after field is set, so the hook sees a fully bound view.
        BaseFieldHook.onBind(field, this)
    }
}
