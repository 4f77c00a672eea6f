/*
 * Shows a picker's options as a row of checkable buttons below the usual picker content, rebuilt
 * on every bind. A tap reads the button's index from its tag and selects that option through the
 * base class.
 */
package com.oblera.formui.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FieldActions

/**
 * A picker with one button per option; the chosen one is checked.
 */
class PickerButtonFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PickerFieldView(context, attrs) {

    /**
     * Created and added during construction, after the base content, so it sits below it.
     */
    private val buttons = LinearLayout(context).also { addView(it) }

    override fun bindField(field: Field, actions: FieldActions) {
        // The base bind runs first, so field and actions are in place before any tap reaches
        // select.
        super.bindField(field, actions)
        buttons.removeAllViews()
        field.dataItems.forEachIndexed { index, item ->
            buttons.addView(MaterialButton(context).apply {
                text = item.text
                tag = index
                isCheckable = true
                isChecked = item.value == field.value
                setOnClickListener { handleClick(this@PickerButtonFieldView, it) }
            })
        }
    }

    companion object {
        @JvmStatic
        fun handleClick(view: PickerButtonFieldView, clicked: View) {
            (clicked.tag as? Int)?.let { view.select(it) }
        }
    }
}
