package com.oblera.formui.view.multipicker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.oblera.formui.R
import com.oblera.formui.view.picker.PickerFieldView

/** A picker field that takes several of its options: its value holds the chosen values, comma separated. */
class MultiPickerFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PickerFieldView(context, attrs) {

    init {
        findViewById<View>(R.id.selected)!!.setOnClickListener { c(this, it) }
    }

    /** Lists the options with the chosen ones ticked; confirming makes the ticked ones the value. */
    private fun showChoices() {
        val current = field ?: return
        if (current.isDisabled || current.isLoading || current.dataItems.isEmpty()) return
        val items = current.dataItems
        val chosen = current.value.split(",").toSet()
        val checked = BooleanArray(items.size) { items[it].value in chosen }
        AlertDialog.Builder(context)
            .setTitle(current.label)
            .setMultiChoiceItems(items.map { it.text }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                actions?.setValueField(current, items.filterIndexed { i, _ -> checked[i] }.joinToString(",") { it.value })
            }
            .show()
    }

    companion object {
        @JvmStatic
        fun c(view: MultiPickerFieldView, clicked: View?) = view.showChoices()
    }
}
