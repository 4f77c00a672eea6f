/*
 * A form field row that shows a label, a description and a material switch, and sends switch
 * changes back through the form's actions. Construction inflates the layout into this view,
 * gathers its children into a SwitchFieldBinding and puts the XML description above or below the
 * switch according to a styleable attribute. bindField then fills the label and the checked state
 * from a Field and attaches a SwitchCheckedListener built from that field and its actions.
 */
package com.fenlelia.motor.calvovia.fields

import ae.SwitchFieldBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenlelia.motor.calvovia.R as UiKitResources
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView
import de.SwitchCheckedListener
import androidx.viewbinding.ViewBindings

internal class SwitchFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), FieldView {

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, so no default style is applied when the
         * SwitchFieldView attributes are read.
         */
        private const val DEFAULT_VALUE = 0
    }

    private val binding: SwitchFieldBinding

    init {
        // The layout is inflated with this view as its parent and attached directly, which is why
        // each lookup below searches this.
        LayoutInflater.from(getContext()).inflate(UiKitResources.layout.field_switch, this)

        // Reports the first view that the inflated layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each required child is looked up by ID, and a missing one throws an exception that names
        // the resource instead of failing later on a null view.
        val switchControl =
            ViewBindings.findChildViewById<View>(this, UiKitResources.id.switch_control) as SwitchMaterial?
                ?: throw missingView(UiKitResources.id.switch_control)
        val switchDescription =
            ViewBindings.findChildViewById<View>(this, UiKitResources.id.switch_description) as MaterialTextView?
                ?: throw missingView(UiKitResources.id.switch_description)
        val switchDescriptionBottom =
            ViewBindings.findChildViewById<View>(this, UiKitResources.id.switch_description_bottom) as MaterialTextView?
                ?: throw missingView(UiKitResources.id.switch_description_bottom)
        val switchLabel =
            ViewBindings.findChildViewById<View>(this, UiKitResources.id.switch_label) as MaterialTextView?
                ?: throw missingView(UiKitResources.id.switch_label)
        binding = SwitchFieldBinding(
            this,
            switchControl,
            switchDescription,
            switchDescriptionBottom,
            switchLabel
        )

        val attributeArray = context.obtainStyledAttributes(
            attrs, UiKitResources.styleable.SwitchFieldView, DEFAULT_VALUE, DEFAULT_VALUE
        )

        val description =
            attributeArray.getString(UiKitResources.styleable.SwitchFieldView_description)
        val descriptionGravity =
            attributeArray.getInt(UiKitResources.styleable.SwitchFieldView_descriptionGravity, 0)

        // 0 is both the attribute's default and the top placement: with no descriptionGravity the
        // text goes into switchDescription and the bottom view is removed from layout, while any
        // other value does the reverse.
        if (descriptionGravity == 0) {
            switchDescription.text = description
            switchDescriptionBottom.visibility = View.GONE
        } else {
            switchDescriptionBottom.text = description
            switchDescription.visibility = View.GONE
        }

        // Recycled only after both values have been read, since a TypedArray must not be used
        // after recycle.
        attributeArray.recycle()
    }

    override fun bindField(field: Field, actions: FieldActions) {
        binding.switchLabel.text = field.label
        // Only the exact string "true" checks the switch, so null, "True" or "1" leave it off.
        binding.switchControl.isChecked = "true" == field.value
        // Attached after isChecked is assigned, so setting the initial state above does not go
        // through this new listener.
        binding.switchControl.setOnCheckedChangeListener(SwitchCheckedListener(field, actions))
    }
}
