/*
 * Binds a fieldset's own view: a label, shown only when it has text, plus the shared hidden and
 * enabled state. Its children are drawn and bound by the fragment, not here.
 */
package com.oblera.formui.view.fieldset

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.R
import com.oblera.formui.base.view.BaseFieldHook
import com.oblera.formui.base.view.FieldView

/**
 * A group of fields under its label; the form puts the children's views in its container
 * (R.id.formbuilder_fieldset_fields).
 */
class FieldSetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), FieldView {

    override fun bindField(field: Field, actions: FieldActions) {
        // The label view is optional in the layout; without it, only the shared state is applied.
        findViewById<TextView?>(R.id.label)?.let {
            it.text = field.label
            it.visibility = if (field.label.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        BaseFieldHook.onBind(field, this)
    }
}
