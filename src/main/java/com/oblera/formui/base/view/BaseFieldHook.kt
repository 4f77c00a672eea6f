package com.oblera.formui.base.view

import android.view.View
import com.oblera.formbuilder.entities.Field

/**
 * State every field view shares, applied after its own binding: hidden fields are gone and
 * disabled ones don't take input.
 */
object BaseFieldHook {
    @JvmStatic
    fun onBind(field: Field, view: View) {
        view.visibility = if (field.isHidden) View.GONE else View.VISIBLE
        view.isEnabled = !field.isDisabled && !field.isLoading
    }
}
