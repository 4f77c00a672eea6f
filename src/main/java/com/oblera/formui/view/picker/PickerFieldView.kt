/*
 * Shows a single-choice field. bind stores the field and actions and fills in the label, the
 * current choice and the errors. A tap on the choice opens a dialog, and the option picked goes to
 * the actions as the new value. Subclasses reuse the stored field, the actions and select to offer
 * other ways of choosing.
 */
package com.oblera.formui.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.R
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView

/**
 * A field chosen among options: shows the chosen option and, on a tap, the list of options.
 */
open class PickerFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), FieldView {

    private val label: TextView
    private val selected: TextView
    private val error: TextView
    /**
     * Null until the first bind; select and showOptions do nothing until then.
     */
    protected var field: Field? = null
    protected var actions: FieldActions? = null

    init {
        orientation = VERTICAL
        // Inflated into this layout, so the label, choice and error views are its children.
        val root = View.inflate(context, R.layout.formbuilder_field_picker_content, this)
        label = root.findViewById<TextView>(R.id.label)!!
        selected = root.findViewById<TextView>(R.id.selected)!!
        error = root.findViewById<TextView>(R.id.error)!!
        selected.setOnClickListener { a(this, it) }
    }

    override fun bindField(field: Field, actions: FieldActions) {
        this.field = field
        this.actions = actions
        label.text = field.label
        // While loading, an ellipsis shows. With an empty display, the hint shows instead, or
        // nothing if there is no hint.
        selected.text = if (field.isLoading) "…" else field.display.ifEmpty { field.hint.orEmpty() }
        error.text = field.errorMessages.joinToString("\n")
        // The error view's visibility follows hasErrorMessages rather than the joined text.
        error.visibility = if (field.hasErrorMessages()) View.VISIBLE else View.GONE
        BaseFieldHook.onBind(field, this)
    }

    /** Lists the options; the one picked becomes the field's value. */
    /** Sets the option of the given index, when there is one. */
    protected fun select(index: Int) {
        val current = field ?: return
        // Disabled or loading fields ignore picks, and an index past the options is ignored too.
        if (current.isDisabled || current.isLoading) return
        current.dataItems.getOrNull(index)?.let {
            // The stale error is hidden at once, without waiting for the next bind.
            error.visibility = View.GONE
            actions?.setValueField(current, it.value)
        }
    }

    protected fun showOptions() {
        val current = field ?: return
        if (current.isDisabled || current.isLoading || current.dataItems.isEmpty()) return
        val items = current.dataItems
        // If no option matches the value, indexOfFirst gives -1, so the list opens with nothing
        // checked.
        AlertDialog.Builder(context)
            .setTitle(current.label)
            .setSingleChoiceItems(items.map { it.text }.toTypedArray(), items.indexOfFirst { it.value == current.value }) { dialog, which ->
                error.visibility = View.GONE
                // The row shows the new text at once, ahead of any rebind.
                selected.text = items[which].text
                actions?.setValueField(current, items[which].value)
                dialog.dismiss()
            }
            .show()
    }

    companion object {
        @JvmStatic
        fun a(view: PickerFieldView, clicked: View?) {
            view.showOptions()
        }

        @JvmStatic
        fun handleClick(view: PickerFieldView, clicked: View?) {
            view.showOptions()
        }
    }
}
