package com.oblera.formui.base.adapter

import android.view.View
import android.view.ViewGroup
import com.oblera.formbuilder.entities.Field

/**
 * Makes the view of a field, not yet bound.
 */
interface FieldViewSelector {
    fun createFieldView(parent: ViewGroup, field: Field): View
}
