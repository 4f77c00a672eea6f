package de

import android.widget.CompoundButton
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FieldActions

/** Sends a switch's state as its field's value, "true" or "false". */
class SwitchCheckedListener(private val field: Field, private val actions: FieldActions) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        actions.setValueField(field, isChecked.toString())
    }
}
